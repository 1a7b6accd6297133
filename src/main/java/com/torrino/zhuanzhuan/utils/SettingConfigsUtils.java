package com.torrino.zhuanzhuan.utils;

import com.leibown.base.utils.SPUtils;

/**
 * The user's play settings, saved with SPUtils: auto-next is on and playing off wifi without
 * asking is off until changed.
 */
public class SettingConfigsUtils {
    private static final String AUTO_NEXT = "autoNext";
    private static final String NO_WIFI_AUTO_PLAY = "noWifiAutoPlay";

    public static boolean isAutoNext() {
        return SPUtils.getInstance().getBoolean(AUTO_NEXT, true);
    }

    public static boolean isNoWifiAutoPlay() {
        return SPUtils.getInstance().getBoolean(NO_WIFI_AUTO_PLAY, false);
    }
}
