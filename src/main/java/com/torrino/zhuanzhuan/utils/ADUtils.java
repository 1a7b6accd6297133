/*
 * Keeps the ad config from the server in a single static field and decides from it whether each ad
 * type may show. requestADConfig runs the request on the io scheduler and stores the result on the
 * main thread, and each later success replaces the stored config. showJiliAd puts up a loading
 * dialog and takes it down once the reward ad shows or fails.
 */
package com.torrino.zhuanzhuan.utils;

import android.app.Activity;

import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.DialogUtils;
import com.torrino.zhuanzhuan.ADManager;
import com.torrino.zhuanzhuan.entity.ADConfigEntity;
import com.torrino.zhuanzhuan.http.HttpService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The ad config from the server, kept once fetched. Until it arrives no ad is shown; an ad kind
 * is on when its flag is 1.
 */
public class ADUtils {
    /**
     * Static, so it is shared by every caller in the process. It stays null until the first
     * successful request.
     */
    private static ADConfigEntity adConfig;

    public static void requestADConfig() {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getADConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ADConfigEntity>() {
                    @Override
                    public void onSuccess(Root<ADConfigEntity> root) {
                        adConfig = root.getData();
                    }
                });
    }

    public static ADConfigEntity getCacheADConfig() {
        return adConfig;
    }

    public static boolean isShowJiLiAd() {
        return adConfig != null && adConfig.getJili_ad() == 1;
    }

    public static boolean isShowFullScreenAd() {
        return adConfig != null && adConfig.getFull_screen_ad() == 1;
    }

    /**
     * Shows the reward ad, with the loading dialog up until the ad shows.
     */
    public static void showJiliAd(Activity activity, final DialogUtils dialog) {
        // The dialog is dismissed only in onShow and onError. The reward and dismiss callbacks do
        // nothing here.
        dialog.showLoading(activity);
        ADManager.getInstance().showRewardVideoAd(activity, new ADManager.ADCallBack() {
            @Override
            public void onShow() {
                dialog.dismiss();
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onAdDismiss(boolean success) {
            }

            @Override
            public void onError() {
                dialog.dismiss();
            }
        });
    }
}
