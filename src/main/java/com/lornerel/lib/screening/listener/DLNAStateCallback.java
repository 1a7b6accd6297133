package com.lornerel.lib.screening.listener;

public interface DLNAStateCallback {

    void onConnected();

    void onDisconnected();
}
