package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * Told the outcome of a call (IStatusCallback): transaction 1 carries the status, which completes
 * the task with result or fails it.
 */
public final class ResultCallbackStub extends StubBase {
    public static final String DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback";
    public final Object result;
    public final LocationServiceTask task;

    public ResultCallbackStub(Object result, LocationServiceTask task) {
        super(DESCRIPTOR, 0);
        this.result = result;
        this.task = task;
    }

    @Override
    public boolean dispatchTransaction(Parcel data, int code) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
        ParcelUtils.checkFullyRead(data);
        TaskUtil.completeWithStatus(status, result, task);
        return true;
    }
}
