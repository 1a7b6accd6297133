package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A panel over the player. Subclasses inflate their content in initViews, which runs from the
 * constructor; the panel takes its own taps so they do not reach the player beneath.
 */
public abstract class BaseControlView extends FrameLayout {

    public BaseControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        initViews();
    }

    public abstract void initViews();
}
