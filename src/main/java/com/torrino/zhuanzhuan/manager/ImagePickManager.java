/*
 * Holds a single static callback for an image pick: start stores it and then opens
 * ImagePickerActivity. getCallback returns whatever start or setCallback stored most recently.
 */
package com.torrino.zhuanzhuan.manager;

import android.content.Intent;

import com.leibown.base.BaseActivity;
import com.torrino.zhuanzhuan.ui.activity.ImagePickerActivity;

public class ImagePickManager {

    /**
     * Because this is static, only one callback is held at a time, so a later start or setCallback
     * replaces the earlier one.
     */
    public static OnPicResult callback;

    public static void start(BaseActivity activity, OnPicResult callback) {
        ImagePickManager.callback = callback;
        activity.startActivity(new Intent(activity, ImagePickerActivity.class));
    }

    public static void setCallback(OnPicResult callback) {
        ImagePickManager.callback = callback;
    }

    public static OnPicResult getCallback() {
        return callback;
    }

    public interface OnPicResult{

        void onLocalResult(String path);

        void onPicResult(String url,String tag);

        void onError(String tag);

    }
}
