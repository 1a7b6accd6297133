package com.leibown.base.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.leibown.base.R;

/**
 * A RecyclerView in a SwipeRefreshLayout with loading, empty and error states over it. Pulling
 * asks the listener to refresh, scrolling to the end asks it for more (until a page comes back
 * empty), and a tap on the error state shows loading and asks it to request again.
 */
public class SwipeRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private OnSimpleLoadListener listener;
    private boolean loadingMore;
    private boolean noMore;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.base_swipe_recycler, this);
        refreshLayout = findViewById(R.id.base_swipe_refresh);
        recyclerView = findViewById(R.id.base_swipe_recycler);
        loadingView = findViewById(R.id.base_swipe_loading);
        emptyView = findViewById(R.id.base_swipe_empty);
        errorView = findViewById(R.id.base_swipe_error);
        refreshLayout.setOnRefreshListener(() -> listener.onRefresh());
        errorView.setOnClickListener(v -> {
            showLoading();
            listener.onReRequest();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !loadingMore && !noMore && !refreshLayout.isRefreshing() && !rv.canScrollVertically(1)) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnLoadListener(OnSimpleLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the refresh, load-more and loading shown for a request; noMore stops load-more until
     * a page brings items again.
     */
    public void finishLoad(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(GONE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
    }
}
