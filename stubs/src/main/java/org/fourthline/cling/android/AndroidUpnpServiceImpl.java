// Stand-in for Cling's AndroidUpnpServiceImpl: an Android service that builds a control point from
// the subclass's configuration and hands it to the clients that bind it.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.controlpoint.ControlPoint;

public abstract class AndroidUpnpServiceImpl extends Service {
    private ControlPoint controlPoint;

    protected abstract UpnpServiceConfiguration createConfiguration();

    @Override
    public void onCreate() {
        super.onCreate();
        controlPoint = new ControlPoint(createConfiguration());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    private class LocalBinder extends Binder implements AndroidUpnpService {
        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }
}
