package com.lornerel.lib.screening.listener;

import com.lornerel.lib.screening.bean.DeviceInfo;

public interface DLNADeviceConnectListener {

    void onConnect(DeviceInfo device, int connectType);

    void onDisconnect(DeviceInfo device, int errorCode, int connectType);
}
