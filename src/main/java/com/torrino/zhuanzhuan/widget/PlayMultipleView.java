/*
 * Offers a row of playback-speed buttons tied to a PlayManager. setPlayDelegate wires each child
 * of the container to set the speed parsed from its label. It also registers a callback that
 * selects whichever label contains the new speed, so the highlight follows the player rather than
 * the click.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kc.openset.R;
import com.od.player.OnPlayCallBack;
import com.od.player.PlayManager;

public class PlayMultipleView extends BaseControlView {
    @BindView(R.id.ll_container)
    public LinearLayoutCompat llContainer;
    public PlayManager playDelegate;
    public OnPlayCallBack onPlayCallBack;

    public PlayMultipleView(@NonNull Context context) {
        this(context, null);
    }

    public PlayMultipleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayMultipleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // The layout comes from a different R class than the bound container id; both must refer
        // to the same view tree.
        inflate(getContext(), com.example.myeasemik.app.R.layout.layout_play_mutiple, this);
        ButterKnife.bind(this);
    }



    public void destroy() {
        // Removes only the callback made by the latest setPlayDelegate call, and playDelegate must
        // already be set.
        playDelegate.removeCallback(onPlayCallBack);
    }


    public void setPlayDelegate(PlayManager playDelegate) {
        this.playDelegate = playDelegate;
        onPlayCallBack = new OnPlayCallBack() {

            @Override
            public void onPlaySpeedChanged(float speed) {
                for (int i = 0; i < llContainer.getChildCount(); i++) {
                    // A text match: speed 1.5f gives "1.5", which selects a label 1.5X, while
                    // speed 1.0f only matches labels written with "1.0".
                    llContainer.getChildAt(i).setSelected(((TextView) llContainer.getChildAt(i)).getText().toString().contains(String.valueOf(speed)));
                }
            }
        };
        // Every child must be a TextView whose label is a number with an optional X, e.g. 2.0X
        // parses to 2.0; otherwise parseFloat throws on click.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            llContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String speed = ((TextView) v).getText().toString();
                    playDelegate.setSpeed(Float.parseFloat(speed.replace("X", "")));
                }
            });
        }
        playDelegate.addCallback(onPlayCallBack);
    }
}
