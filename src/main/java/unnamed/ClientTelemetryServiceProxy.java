package unnamed;

import android.os.IBinder;

/** Calling side of the client telemetry service (IClientTelemetryService). */
public final class ClientTelemetryServiceProxy extends BinderProxyBase {
    public ClientTelemetryServiceProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
