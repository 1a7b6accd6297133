/*
 * A text view built from layout attributes that keeps their typeface family and turns its style
 * bold.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A title text in bold.
 */
public class MainTitleView extends AppCompatTextView {

    public MainTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing the current typeface keeps the family set in the layout.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
