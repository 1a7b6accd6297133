/*
 * Runs the Android UPnP service with a configuration whose only change from ServiceConfiguration
 * is the descriptor binder, so service descriptors are read by DescriptorBinderImpl.
 */
package com.lornerel.lib.screening;

import com.od.descriptor.DescriptorBinderImpl;
import com.od.upnp.ServiceConfiguration;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;

public class DLNABrowserService extends AndroidUpnpServiceImpl {

    @Override
    public UpnpServiceConfiguration createConfiguration() {
        // The anonymous subclass keeps every other setting of ServiceConfiguration and overrides
        // just the binder factory.
        return new ServiceConfiguration(){
            @Override
            public ServiceDescriptorBinder createDescriptorBinder() {
                return new DescriptorBinderImpl();
            }
        };
    }

}
