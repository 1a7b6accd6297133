// Stand-in for Cling's AndroidUpnpService: what a client gets when it binds the UPnP service.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;

public interface AndroidUpnpService {

    ControlPoint getControlPoint();
}
