package com.leibown.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.leibown.base.manager.ActivityStackManager;
import com.leibown.base.utils.DisplayUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * A screen: status bar strip, title bar (back, title, optional right text) and the layout of
 * getResId(), with an empty state in its place. The window draws under the status bar;
 * the strip keeps the title bar below it. After binding, initViews() runs, then loadData().
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {
    private View statusBar;
    private View titleBar;
    private TextView tvTitle;
    private TextView tvRight;
    private View content;
    private View emptyView;

    public abstract int getResId();

    public abstract void initViews();

    public abstract void loadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().add(this);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.base_activity);
        statusBar = findViewById(R.id.base_status_bar);
        statusBar.getLayoutParams().height = DisplayUtil.getBarHeight(this);
        titleBar = findViewById(R.id.base_title_bar);
        tvTitle = findViewById(R.id.base_tv_title);
        tvRight = findViewById(R.id.base_tv_right);
        emptyView = findViewById(R.id.base_empty);
        findViewById(R.id.base_iv_back).setOnClickListener(v -> finish());
        tvRight.setOnClickListener(this::clickRightText);
        // Added first so the state views stay above it.
        ViewGroup container = findViewById(R.id.base_content);
        content = getLayoutInflater().inflate(getResId(), container, false);
        container.addView(content, 0);
        ButterKnife.bind(this);
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStackManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        tvTitle.setText(title);
    }

    public void setRightText(CharSequence text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Tap on the right text of the title bar.
     */
    public void clickRightText(View v) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Hides the title bar and the status bar strip: the layout then starts at the top of the screen.
     */
    public void hideActionBar() {
        titleBar.setVisibility(View.GONE);
        statusBar.setVisibility(View.GONE);
    }

    public void showStatusBar() {
        statusBar.setVisibility(View.VISIBLE);
    }

    public void setStatusBarBackgroundColor(int color) {
        statusBar.setBackgroundColor(color);
    }

    public void showContent() {
        showState(content);
    }

    public void showEmpty() {
        showState(emptyView);
    }

    private void showState(View state) {
        content.setVisibility(state == content ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == emptyView ? View.VISIBLE : View.GONE);
    }
}
