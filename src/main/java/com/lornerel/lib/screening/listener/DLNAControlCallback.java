package com.lornerel.lib.screening.listener;

import com.od.dlna.ControlInvocation;

/**
 * Reports on the main thread how an action sent to a renderer ended.
 */
public interface DLNAControlCallback {

    void onSuccess(ControlInvocation invocation);

    void onReceived(ControlInvocation invocation, Object... args);

    void onFailure(ControlInvocation invocation, int errorCode, String errorMsg);
}
