/*
 * A Google Play services client for the client telemetry service. It gives the GmsClient base the
 * service descriptor, start action, feature list, minimum APK version and binder wrapping needed
 * to bind to the service. The telemetry options are kept but add nothing to the request extras.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends GmsClient {
    public final TelemetryOptions telemetryOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, ConnectionCallbacks connectionFailedCallbacks) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedCallbacks);
        this.telemetryOptions = telemetryOptions;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // This line only checks the options for null; the extras bundle sent with the request is
        // always empty.
        this.telemetryOptions.getClass();
        return new Bundle();
    }

    @Override
    public final ApiFeature[] getFeatures() {
        return AttributionAppender.features;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // If the binder returns a local object of the proxy type, that object is reused; otherwise
        // the remote binder is wrapped in a new proxy.
        return queryLocalInterface instanceof ClientTelemetryServiceProxy ? (ClientTelemetryServiceProxy) queryLocalInterface : new ClientTelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
