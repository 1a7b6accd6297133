/*
 * Turns a UPnP device description, given as XML text, into a Device holding the friendly name and
 * a map from each service type to its control URL. The text is parsed into a DOM, every service
 * element adds one map entry, and the text helper reads one child tag from an element.
 */
package com.od.descriptor;

import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;
import org.fourthline.cling.model.meta.Device;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a UPnP device description: the friendly name, and each service's control URL resolved
 * against the description's own URL.
 */
public class DescriptorBinderImpl implements ServiceDescriptorBinder {

    @Override
    public Device describe(URL descriptorURL, String xml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
        Map<String, URL> controlURLs = new HashMap<>();
        NodeList services = document.getElementsByTagName("service");
        for (int i = 0; i < services.getLength(); i++) {
            Element service = (Element) services.item(i);
            // A relative control path is resolved against descriptorURL, and an absolute one
            // replaces it. If two services share a serviceType, the later one overwrites the
            // earlier one.
            controlURLs.put(text(service, "serviceType"), new URL(descriptorURL, text(service, "controlURL")));
        }
        return new Device(text(document.getDocumentElement(), "friendlyName"), controlURLs);
    }

    private static String text(Element parent, String tag) {
        // getElementsByTagName searches all descendants, so this returns the first match in
        // document order, nested devices included. A missing tag makes item(0) null and throws a
        // NullPointerException.
        return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }
}
