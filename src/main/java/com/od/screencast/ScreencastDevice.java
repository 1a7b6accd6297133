/*
 * Drives one DLNA renderer through its AVTransport service. The constructor binds
 * DLNABrowserService to get a control point, connect records the chosen renderer, and
 * setDataSource records what to play. start and stop then build the SOAP actions. Each action runs
 * through run, which tracks it in one CompositeDisposable so destroy can cancel any that are still
 * pending. The intended order is: construct, setConnectListener, connect, setDataSource, then
 * start or stop.
 */
package com.od.screencast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.lornerel.lib.screening.DLNABrowserService;
import com.lornerel.lib.screening.bean.DeviceInfo;
import com.lornerel.lib.screening.listener.DLNAControlCallback;
import com.lornerel.lib.screening.listener.DLNADeviceConnectListener;
import com.od.dlna.ControlInvocation;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionException;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;

/**
 * Casts to the renderer chosen by connect: start hands it the source's URL and name
 * (SetAVTransportURI) and tells it to play, stop tells it to stop. The actions run off the main
 * thread and report on it. It binds DLNABrowserService for its control point until destroy.
 */
public class ScreencastDevice {
    /**
     * This value is passed to the connect listener as the connection type on every connect.
     */
    public static final int CONNECT_TYPE_PLAY = 100000;
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private final Context context;
    private final CompositeDisposable actions = new CompositeDisposable();
    /**
     * The control point is null until the service connection arrives. start and stop read it only
     * when their work runs, on the io thread.
     */
    private ControlPoint controlPoint;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            controlPoint = ((AndroidUpnpService) service).getControlPoint();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo device;
    private ScreencastParam param;

    public ScreencastDevice(Context context) {
        this.context = context;
        context.bindService(new Intent(context, DLNABrowserService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void setConnectListener(DLNADeviceConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Only stores the device and notifies the listener; nothing is sent to the renderer.
     * setConnectListener must be called first.
     */
    public void connect(DeviceInfo device) {
        this.device = device;
        connectListener.onConnect(device, CONNECT_TYPE_PLAY);
    }

    public void setDataSource(ScreencastParam param) {
        this.param = param;
    }

    public void start(DLNAControlCallback callback) {
        // The control URL is the one DescriptorBinderImpl mapped for the AVTransport service type.
        final URL control = device.getDevice().getControlURL(AV_TRANSPORT);
        // Each value is HTML-encoded so that characters such as & or < keep the DIDL-Lite XML well
        // formed. For example, the name "Tom & Jerry" is written as "Tom &amp; Jerry".
        final String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"" + TextUtils.htmlEncode(param.getMediaId()) + "\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + TextUtils.htmlEncode(param.getMediaName()) + "</dc:title>"
                + "<upnp:class>object.item.videoItem</upnp:class>"
                + "<res>" + TextUtils.htmlEncode(param.getUrl()) + "</res></item></DIDL-Lite>";
        run(callback, () -> {
            // Both actions run in sequence inside one unit of work. If SetAVTransportURI throws,
            // Play is never sent and the callback receives the failure.
            controlPoint.execute(control, AV_TRANSPORT, "SetAVTransportURI",
                    "InstanceID", "0", "CurrentURI", param.getUrl(), "CurrentURIMetaData", metadata);
            controlPoint.execute(control, AV_TRANSPORT, "Play", "InstanceID", "0", "Speed", "1");
        });
    }

    public void stop(DLNAControlCallback callback) {
        final URL control = device.getDevice().getControlURL(AV_TRANSPORT);
        run(callback, () -> controlPoint.execute(control, AV_TRANSPORT, "Stop", "InstanceID", "0"));
    }

    private void run(DLNAControlCallback callback, Action work) {
        // Each action gets a fresh invocation object, and the same object goes to onSuccess or
        // onFailure.
        final ControlInvocation invocation = new ControlInvocation();
        actions.add(Completable.fromAction(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> callback.onSuccess(invocation),
                        e -> callback.onFailure(invocation, ((ActionException) e).getErrorCode(), e.getMessage())));
    }

    public void destroy() {
        // clear disposes the pending actions, so their callbacks no longer fire, but it leaves the
        // composite usable. After this, the control point's service is unbound.
        actions.clear();
        context.unbindService(connection);
    }
}
