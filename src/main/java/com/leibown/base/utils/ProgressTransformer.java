package com.leibown.base.utils;

import android.app.Activity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the loading dialog from subscription until the stream ends or is disposed.
 */
public class ProgressTransformer {

    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity) {
        DialogUtils dialog = new DialogUtils();
        // The request runs on io; the dialog is shown and dismissed on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> dialog.showLoading(activity))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(dialog::dismiss);
    }
}
