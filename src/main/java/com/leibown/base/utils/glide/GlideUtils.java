package com.leibown.base.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.leibown.base.utils.DisplayUtil;

/**
 * Glide loads; placeholder 0 means none. model is a URL or a drawable id.
 */
public class GlideUtils {

    public static void showImageView(Context context, String url, ImageView imageView) {
        showImageView(context, 0, url, imageView);
    }

    public static void showImageView(Context context, int placeholder, Object model, ImageView imageView) {
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * radius is in dp.
     */
    public static void showImageViewToRound(Context context, int placeholder, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, radius)))
                .into(imageView);
    }

    public static void showImageViewToCircle(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }
}
