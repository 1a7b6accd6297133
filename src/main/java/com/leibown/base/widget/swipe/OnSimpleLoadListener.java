package com.leibown.base.widget.swipe;

/**
 * What a SwipeRecyclerView asks for: pull-to-refresh, the next page at the end of the list, and a
 * new try from the error state. Override the ones the screen needs.
 */
public abstract class OnSimpleLoadListener {

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    public void onReRequest() {
    }
}
