/*
 * Configures a GmsClient for the location service. It supplies the service descriptor and start
 * action strings, the feature list and the minimum version it reports, and wraps the returned
 * binder in a BinderSession. It also keeps three collections, for pending requests, callbacks and
 * listeners, each guarded by its own monitor, which clearCaches empties.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class LocationServiceClient extends GmsClient {
    public final ObjectArray pendingRequests = new ObjectArray(0);
    public final ObjectArray pendingCallbacks = new ObjectArray(0);
    public final ObjectArray pendingListeners = new ObjectArray(0);

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        // A null binder yields null; an in-process BinderSession for the descriptor is returned as
        // is, and otherwise the remote binder is wrapped with the same descriptor.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        if (queryLocalInterface instanceof BinderSession) {
            return (BinderSession) queryLocalInterface;
        }
        return new BinderSession(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 1);
    }

    @Override
    public final ApiFeature[] getFeatures() {
        return LocationFeatureList.FEATURES;
    }

    @Override
    public final int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    public LocationServiceClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionCallbacks connectionCallbacks2) {
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionCallbacks2);
    }

    @Override
    public final void clearCaches() {
        // Each collection is cleared under its own monitor, so one lock is never held while
        // waiting for another.
        synchronized (this.pendingRequests) {
            this.pendingRequests.clear();
        }
        synchronized (this.pendingCallbacks) {
            this.pendingCallbacks.clear();
        }
        synchronized (this.pendingListeners) {
            this.pendingListeners.clear();
        }
    }
}
