package com.od.upnp;

import org.fourthline.cling.UpnpServiceConfiguration;

import java.net.InetSocketAddress;

/**
 * Searches at the address of the setting "dlna.search" (host:port), this machine by default.
 * Subclasses give the descriptor binder.
 */
public abstract class ServiceConfiguration implements UpnpServiceConfiguration {

    @Override
    public InetSocketAddress getSearchAddress() {
        String address = System.getProperty("dlna.search", "127.0.0.1:1900");
        int colon = address.lastIndexOf(':');
        return new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }
}
