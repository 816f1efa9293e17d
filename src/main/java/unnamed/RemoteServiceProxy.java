package unnamed;

import android.os.IBinder;

/**
 * Binder proxy for RemoteService. The descriptor and transaction code go straight to
 * BinderProxyBase.
 */
public final class RemoteServiceProxy extends BinderProxyBase implements RemoteService {
    public RemoteServiceProxy(IBinder iBinder, String interfaceDescriptor, int transactionCode) {
        super(iBinder, interfaceDescriptor, transactionCode);
    }
}
