package com.od.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrino.zhuanzhuan.ui.activity.BigImageViewActivity;

import java.util.List;

/**
 * Opens BigImageViewActivity on a list of image addresses, joined by commas in the "imgUrl" extra,
 * at the page in "pos".
 */
public class ImageViewerLauncher {
    public static final ImageViewerLauncher INSTANCE = new ImageViewerLauncher();

    /**
     * newTask lets a context that is not an activity start the viewer in a new task.
     */
    public void show(Context context, List<String> urls, int pos, boolean newTask) {
        Intent intent = new Intent(context, BigImageViewActivity.class);
        intent.putExtra("imgUrl", TextUtils.join(",", urls));
        intent.putExtra("pos", pos);
        if (newTask && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
