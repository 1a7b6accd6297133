package com.leibown.base.http;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Works on io, delivers on the main thread, and stops when the provider (an activity) is destroyed.
 */
public class HttpTransformer<T> implements ObservableTransformer<T, T> {
    private final LifecycleProvider<?> provider;

    public HttpTransformer(LifecycleProvider<?> provider) {
        this.provider = provider;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.<T>bindToLifecycle());
    }
}
