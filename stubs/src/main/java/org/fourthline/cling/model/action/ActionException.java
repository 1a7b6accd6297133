// Stand-in for Cling's ActionException: an action that failed, with the HTTP status the device
// answered, or -1 when it could not be reached.
package org.fourthline.cling.model.action;

public class ActionException extends Exception {
    private final int errorCode;

    public ActionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
