package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

/**
 * A location update operation, as sent with transaction 59: the operation (1 request, 2 remove),
 * the request, the listener, callback and pending intent updates go to, the binder told the
 * outcome, and the listener's tag.
 */
public final class RequestParcel extends ParcelBase {
    public final int operation;
    public final LocationRequestParcel request;
    public final IBinder listener;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final IBinder resultCallback;
    public final String tag;

    public RequestParcel(int operation, LocationRequestParcel request, IBinder listener, IBinder callback, PendingIntent pendingIntent, IBinder resultCallback, String tag) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.resultCallback = resultCallback;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = Lists.beginHeader(dest, ParcelUtils.OBJECT_HEADER);
        ParcelUtils.writeInt(dest, 1, this.operation);
        ParcelUtils.writeParcelableField(dest, 2, this.request, flags);
        ParcelUtils.writeIBinder(dest, 3, this.listener);
        ParcelUtils.writeIBinder(dest, 4, this.callback);
        ParcelUtils.writeParcelableField(dest, 5, this.pendingIntent, flags);
        ParcelUtils.writeIBinder(dest, 6, this.resultCallback);
        ParcelUtils.writeString(dest, 7, this.tag);
        Lists.finishHeader(dest, start);
    }
}
