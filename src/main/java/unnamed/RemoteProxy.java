package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** A remote interface called by parcels: a request parcel headed by the descriptor, then a transaction. */
public interface RemoteProxy extends IInterface {
    Parcel obtainData();

    // Sends data (and recycles it); returns the reply, past its exception header.
    Parcel transact(Parcel data, int code);
}
