/*
 * Passes a binder, descriptor and kind to the proxy base as a LocationService.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderProxyBase implements LocationService {

    public BinderSession(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
