package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving side of a remote interface: a Binder that checks the descriptor of each call and
 * hands it to dispatchTransaction. System transactions (above LAST_CALL_TRANSACTION) go to Binder.
 */
public abstract class StubBase extends Binder implements IInterface {
    public StubBase(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(data, code);
    }

    // Reads one call; false when the code is not one this interface handles.
    public abstract boolean dispatchTransaction(Parcel data, int code);
}
