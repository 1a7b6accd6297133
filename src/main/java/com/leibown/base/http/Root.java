package com.leibown.base.http;

/**
 * Every server answer: code (SUCCESS when the call worked), msg (the reason when it did not) and data;
 * a play-address answer without a clarity list carries its single address in url.
 */
public class Root<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;
    private String url;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}
