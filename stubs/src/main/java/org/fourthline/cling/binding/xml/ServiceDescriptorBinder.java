// Stand-in for Cling's ServiceDescriptorBinder: reads a description document fetched from
// descriptorURL into the device model.
package org.fourthline.cling.binding.xml;

import org.fourthline.cling.model.meta.Device;

import java.net.URL;

public interface ServiceDescriptorBinder {

    Device describe(URL descriptorURL, String xml) throws Exception;
}
