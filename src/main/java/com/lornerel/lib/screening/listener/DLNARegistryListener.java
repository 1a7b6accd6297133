package com.lornerel.lib.screening.listener;

import com.lornerel.lib.screening.bean.DeviceInfo;

import java.util.List;

public interface DLNARegistryListener {

    /**
     * Gets the renderers of the latest search, on the main thread.
     */
    void onDeviceChanged(List<DeviceInfo> deviceInfoList);
}
