package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

/**
 * Where location updates go, as sent with transaction 88: the type (2 a location callback), the
 * registration it replaces, the registration, a pending intent and the listener's tag.
 */
public final class UpdateRegistration extends ParcelBase {
    public final int type;
    public final ListenerRegistration previous;
    public final ListenerRegistration registration;
    public final PendingIntent pendingIntent;
    public final String tag;

    public UpdateRegistration(int type, ListenerRegistration previous, ListenerRegistration registration, PendingIntent pendingIntent, String tag) {
        this.type = type;
        this.previous = previous;
        this.registration = registration;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = Lists.beginHeader(dest, ParcelUtils.OBJECT_HEADER);
        ParcelUtils.writeInt(dest, 1, this.type);
        ParcelUtils.writeIBinder(dest, 2, this.previous);
        ParcelUtils.writeIBinder(dest, 3, this.registration);
        ParcelUtils.writeParcelableField(dest, 4, this.pendingIntent, flags);
        ParcelUtils.writeString(dest, 5, this.tag);
        Lists.finishHeader(dest, start);
    }
}
