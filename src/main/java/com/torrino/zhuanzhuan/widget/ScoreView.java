/*
 * Turns a numeric score string into a row holding the score text followed by five star icons,
 * filled from the left according to how high the score is. Each setScore call with a non-empty
 * score rebuilds the whole row from scratch.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.example.myeasemik.app.R;
import com.leibown.base.utils.DisplayUtil;

public class ScoreView extends LinearLayoutCompat {
    public ScoreView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScore(String score) {
        // A null or empty score leaves the current row untouched.
        if (TextUtils.isEmpty(score)) {
            return;
        }
        removeAllViews();
        // parseDouble throws on a non-numeric string.
        double num = Double.parseDouble(score);
        int starNum = 5;
        // Each band is two points wide. Above 8 gives 5 stars, above 6 up to 8 gives 4, and so on
        // down to 2 or below, which gives 1. For example, "7.5" gives 4 filled stars and 1 empty.
        if (num <= 8 && num > 6) {
            starNum = 4;
        } else if (num <= 6 && num > 4) {
            starNum = 3;
        } else if (num <= 4 && num > 2) {
            starNum = 2;
        } else if (num <= 2) {
            starNum = 1;
        } else {
            starNum = 5;
        }
        TextView scoreTv = new TextView(getContext());
        scoreTv.setTextSize(10);
        scoreTv.setTextColor(Color.parseColor("#FC5F64"));
        scoreTv.setText(score);
        addView(scoreTv);
        // Always adds five icons, with the first starNum filled, each 2dp from the one before.
        for (int i = 0; i < 5; i++) {
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtil.dip2px(getContext(), 2);
            ImageView imageView = new ImageView(getContext());
            if (i < starNum) {
                imageView.setImageResource(R.drawable.icon_star_checked);
            } else {
                imageView.setImageResource(R.drawable.icon_star);
            }
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
    }
}
