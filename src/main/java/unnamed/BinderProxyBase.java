/*
 * Requests are built with obtainData, which writes the descriptor token, then sent by transact,
 * which returns the reply parcel for the caller to read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The calling side of a remote interface: a binder and the descriptor each request starts with. */
public class BinderProxyBase implements RemoteProxy {
    public final IBinder binder;
    public final String descriptor;

    /**
     * kind is accepted but not stored.
     */
    public BinderProxyBase(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    @Override
    public Parcel transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, reply only on failure, so the caller must recycle
            // the reply after reading it.
            data.recycle();
        }
    }
}
