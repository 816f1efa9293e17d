package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * Told the outcome of a RequestParcel operation (IFusedLocationProviderCallback): transaction 1
 * carries the status, which completes the task. It is sent with the registration it reports on.
 */
public final class ListenerCallbackStub extends StubBase {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";
    public final LocationServiceTask task;

    public ListenerCallbackStub(LocationServiceTask task, ListenerRegistration registration) {
        super(DESCRIPTOR, 0);
        this.task = task;
    }

    @Override
    public boolean dispatchTransaction(Parcel data, int code) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
        ParcelUtils.checkFullyRead(data);
        TaskUtil.completeWithStatus(status, null, task);
        return true;
    }
}
