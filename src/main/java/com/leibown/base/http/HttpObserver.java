package com.leibown.base.http;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leibown.base.utils.DialogUtils;
import com.leibown.base.utils.ToastUtils;
import com.leibown.base.widget.swipe.SwipeRecyclerView;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one server answer. A code other than Root.SUCCESS is shown as a toast; otherwise
 * onSuccess runs. With the paging constructor, onSuccess fills the adapter from getList: page 1
 * replaces the list (an empty one shows the empty state), later pages append (an empty one ends
 * load-more); a failed page 1 shows the list's error state, whose retry calls onReRequest.
 */
public class HttpObserver<T> implements Observer<Root<T>> {
    private int page;
    private SwipeRecyclerView rvList;
    private BaseQuickAdapter adapter;
    private boolean needShowProgress;
    private Activity activity;
    private DialogUtils dialog;

    public HttpObserver() {
    }

    public HttpObserver(Activity activity) {
        this(false, activity);
    }

    /**
     * needShowProgress shows the loading dialog over the activity until the answer comes.
     */
    public HttpObserver(boolean needShowProgress, Activity activity) {
        this.needShowProgress = needShowProgress;
        this.activity = activity;
    }

    /**
     * needShowProgress shows the list's loading state until the answer comes.
     */
    public HttpObserver(boolean needShowProgress, int page, SwipeRecyclerView rvList, BaseQuickAdapter adapter) {
        this.needShowProgress = needShowProgress;
        this.page = page;
        this.rvList = rvList;
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!needShowProgress) {
            return;
        }
        if (rvList != null) {
            rvList.showLoading();
        } else {
            dialog = new DialogUtils();
            dialog.showLoading(activity);
        }
    }

    @Override
    public void onNext(Root<T> root) {
        if (root.getCode() != Root.SUCCESS) {
            ToastUtils.show(root.getMsg());
            finishLoad(false);
            return;
        }
        try {
            onSuccess(root);
        } catch (Exception e) {
            onError(e);
        }
    }

    public void onSuccess(Root<T> root) throws Exception {
        if (rvList == null) {
            return;
        }
        List list = getList(root);
        if (page == 1) {
            adapter.setNewData(list);
            if (list.isEmpty()) {
                rvList.showEmpty();
            } else {
                rvList.showContent();
            }
        } else {
            adapter.addData(list);
        }
        rvList.finishLoad(list.isEmpty());
    }

    /**
     * The page's items; by default data itself is the list.
     */
    public List getList(Root<T> root) throws Exception {
        return (List) root.getData();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        finishLoad(false);
        if (rvList != null && page == 1) {
            rvList.showError();
        } else {
            ToastUtils.show("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void finishLoad(boolean noMore) {
        if (rvList != null) {
            rvList.finishLoad(noMore);
        }
    }
}
