package com.od.dlna;

/**
 * The action a DLNA callback reports on.
 */
public class ControlInvocation {
}
