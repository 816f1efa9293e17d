package unnamed;

import android.os.IBinder;

/**
 * Binder proxy for RemoteService. The binder, descriptor and kind go straight to
 * BinderProxyBase.
 */
public final class RemoteServiceProxy extends BinderProxyBase implements RemoteService {
    public RemoteServiceProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
