// Stand-in for Cling's UpnpServiceConfiguration: where the control point sends its search and the
// binder that reads a device's description.
package org.fourthline.cling;

import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;

import java.net.InetSocketAddress;

public interface UpnpServiceConfiguration {

    InetSocketAddress getSearchAddress();

    ServiceDescriptorBinder createDescriptorBinder();
}
