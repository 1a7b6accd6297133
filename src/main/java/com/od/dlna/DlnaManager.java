/*
 * Ties DLNA renderer discovery to a bound Android service. init binds DLNABrowserService and
 * stores the AndroidUpnpService that arrives in onServiceConnected. startBrowser needs that
 * service, so it may only run after the callback's onConnected. Each search runs on an io thread
 * and its results reach the current listener on the main thread. destroy stops the search loop and
 * unbinds.
 */
package com.od.dlna;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lornerel.lib.screening.DLNABrowserService;
import com.lornerel.lib.screening.bean.DeviceInfo;
import com.lornerel.lib.screening.listener.DLNARegistryListener;
import com.lornerel.lib.screening.listener.DLNAStateCallback;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Binds DLNABrowserService and, while browsing, searches for renderers at once and then every
 * browse interval, handing each search's renderers to the registered listener on the main thread.
 */
public class DlnaManager {
    private Context context;
    private ServiceConnection connection;
    private AndroidUpnpService upnpService;
    private DLNARegistryListener registryListener;
    private int browseInterval;
    private Disposable browsing;

    /**
     * Binding is asynchronous: upnpService stays null until onServiceConnected fires, and the
     * callback tells the caller when browsing can start.
     */
    public void init(Context context, final DLNAStateCallback callback) {
        this.context = context;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                upnpService = (AndroidUpnpService) service;
                callback.onConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                upnpService = null;
                callback.onDisconnected();
            }
        };
        context.bindService(new Intent(context, DLNABrowserService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void setBrowseInterval(int seconds) {
        browseInterval = seconds;
    }

    public void registerListener(DLNARegistryListener listener) {
        registryListener = listener;
    }

    public void unregisterListener(DLNARegistryListener listener) {
        registryListener = null;
    }

    public void startBrowser() {
        // Disposing the previous loop first ensures that only one search loop posts results.
        stopBrowser();
        // The control point is taken once here, so a service that disconnects later leaves the
        // loop using this old instance.
        final ControlPoint controlPoint = upnpService.getControlPoint();
        // The initial delay of 0 makes the first search run at once, and later ones follow every
        // browseInterval seconds. For example, an interval of 10 searches at 0, 10, 20 seconds and
        // so on.
        browsing = Observable.interval(0, browseInterval, TimeUnit.SECONDS, Schedulers.io())
                .map(tick -> {
                    List<DeviceInfo> found = new ArrayList<>();
                    for (Device device : controlPoint.search()) {
                        found.add(new DeviceInfo(device));
                    }
                    return found;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // The listener field is read when each result arrives, so registering or
                    // unregistering a listener takes effect on the next search without restarting.
                    if (registryListener != null) {
                        registryListener.onDeviceChanged(found);
                    }
                });
    }

    public void stopBrowser() {
        if (browsing != null) {
            browsing.dispose();
        }
    }

    /**
     * After this, upnpService is null, so startBrowser needs a fresh init before it can be called.
     */
    public void destroy() {
        stopBrowser();
        context.unbindService(connection);
        upnpService = null;
    }
}
