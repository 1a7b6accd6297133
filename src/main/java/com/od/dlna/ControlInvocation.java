package com.od.dlna;

/**
 * The action a DLNA callback reports on.
 */
public class ControlInvocation {
    public final String action;

    public ControlInvocation(String action) {
        this.action = action;
    }
}
