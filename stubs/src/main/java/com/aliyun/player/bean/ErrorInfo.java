// Stand-in for the Aliyun player's ErrorInfo: why a source could not be played.
package com.aliyun.player.bean;

public class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** -1: the source could not be read (getMsg says why). */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
