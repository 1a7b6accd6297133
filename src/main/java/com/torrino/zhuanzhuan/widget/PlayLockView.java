/*
 * Provides a lock toggle for the player: tapping the icon flips its selected state, which is the
 * lock state, and reports it through onLockCallBack. While locked, the view swallows every touch
 * and stays visible even when asked to hide. It also only briefly reveals the icon, hiding it
 * again on a timer.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myeasemik.app.R;
import com.torrino.zhuanzhuan.manager.CallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PlayLockView extends LinearLayoutCompat {
    @BindView(R.id.iv_lock)
    public ImageView ivLock;

    /**
     * The pending hide timer; notifyLock replaces it so at most one is active.
     */
    public Disposable subscribe;
    public CallBack<Boolean> onLockCallBack;

    public PlayLockView(@NonNull Context context) {
        this(context, null);

    }

    public PlayLockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PlayLockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.layout_play_lock, this);
        ButterKnife.bind(this);
        setClickable(true);
    }

    @OnClick({R.id.iv_lock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lock:
                // Selected means locked; the callback receives the state after the toggle.
                ivLock.setSelected(!ivLock.isSelected());
                if (onLockCallBack != null) {
                    onLockCallBack.onCallBack(ivLock.isSelected());
                }
                // Also runs on unlock; the timer then finds the icon unselected and leaves it
                // visible.
                notifyLock();
                break;
        }
    }

    public boolean isLocked() {
        return ivLock.isSelected();
    }

    /**
     * While locked only the icon's visibility changes, so the container stays on screen and keeps
     * intercepting touches. When unlocked, both change together.
     */
    @Override
    public void setVisibility(int visibility) {
        if (!ivLock.isSelected()) {
            super.setVisibility(visibility);
        }
        ivLock.setVisibility(visibility);
    }

    public void setOnLockCallBack(CallBack<Boolean> onLockCallBack) {
        this.onLockCallBack = onLockCallBack;
    }

    /**
     * Returning the lock state consumes every touch while locked, so touches never reach the
     * player beneath, and each touch re-shows the icon for three seconds. When unlocked, touches
     * pass through.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ivLock.isSelected()) {
            notifyLock();
        }
        return ivLock.isSelected();
    }

    // Shows the lock icon and hides it again after 3 seconds while locked
    private void notifyLock() {
        // Disposing the previous timer restarts the countdown from this call instead of hiding
        // early.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        ivLock.setVisibility(VISIBLE);
        subscribe = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Checked again because the user may have unlocked during the wait.
                        if (ivLock.isSelected()) {
                            ivLock.setVisibility(GONE);
                        }
                    }
                });
    }
}
