// Stand-in for Cling's Device: a renderer's friendly name and the control URL of each of its
// services, keyed by service type.
package org.fourthline.cling.model.meta;

import java.net.URL;
import java.util.Map;

public class Device {
    private final String friendlyName;
    private final Map<String, URL> controlURLs;

    public Device(String friendlyName, Map<String, URL> controlURLs) {
        this.friendlyName = friendlyName;
        this.controlURLs = controlURLs;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public URL getControlURL(String serviceType) {
        return controlURLs.get(serviceType);
    }
}
