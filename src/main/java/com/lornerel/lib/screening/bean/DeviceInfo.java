package com.lornerel.lib.screening.bean;

import org.fourthline.cling.model.meta.Device;

/**
 * A renderer found by a search, as the device list shows it.
 */
public class DeviceInfo {
    private final Device device;

    public DeviceInfo(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getName() {
        return device.getFriendlyName();
    }
}
