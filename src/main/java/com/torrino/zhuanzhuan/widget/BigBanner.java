/*
 * A frame holding one centre-cropped ImageView that fills it; setImage hands a URL to Glide, which
 * loads the picture into that view.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * One banner page: a picture filling the page.
 */
public class BigBanner extends FrameLayout {
    private final ImageView ivImg;

    public BigBanner(@NonNull Context context) {
        super(context);
        ivImg = new ImageView(context);
        ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getIvImg() {
        return ivImg;
    }

    /**
     * Glide cancels an earlier load aimed at the same ImageView, so the most recent URL set is the
     * one that shows.
     */
    public void setImage(String url) {
        Glide.with(getContext()).load(url).into(ivImg);
    }
}
