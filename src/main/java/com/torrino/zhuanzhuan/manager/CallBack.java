package com.torrino.zhuanzhuan.manager;

/**
 * Hands one value back to whoever asked for it.
 */
public interface CallBack<T> {
    void onCallBack(T data);
}
