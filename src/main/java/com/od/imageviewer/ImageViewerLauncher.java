package com.od.imageviewer;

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

    public void show(Context context, List<String> urls, int pos, boolean newTask) {
        Intent intent = new Intent(context, BigImageViewActivity.class);
        intent.putExtra("imgUrl", TextUtils.join(",", urls));
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }
}
