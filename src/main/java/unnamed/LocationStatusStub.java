/*
 * Receives binder callbacks for either a location status call or a settings call, selected by
 * type. It unpacks the parcelled reply and completes the held Task with the result and its Status.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class LocationStatusStub extends StubBase {
    public final int type;
    public final Task callback;

    public LocationStatusStub(int type, Task callback) {
        // Type 1 picks the location status descriptor; every other type, including 0, picks the
        // settings callbacks descriptor.
        super(type == 1 ? "com.google.android.gms.location.internal.ILocationStatusCallback" : "com.google.android.gms.location.internal.ISettingsCallbacks", 2);
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(Parcel data, int code) {
        int type = this.type;
        Task callback = this.callback;
        switch (type) {
            case 0:
                // Only transaction code 1 is handled; returning false leaves any other code
                // unhandled by this stub.
                if (code != 1) {
                    return false;
                }
                SettingsResult result = (SettingsResult) ParcelUtils.readParcelable(data, SettingsResult.CREATOR);
                ExtraParcel extraParcel = (ExtraParcel) ParcelUtils.readParcelable(data, ExtraParcel.CREATOR);
                ParcelUtils.checkFullyRead(data);
                Status status = result.status;
                // The settings result is wrapped in a holder that completes the Task, while the
                // result's own Status is passed alongside it.
                SettingsResultHolder settingsResultHolder = new SettingsResultHolder();
                settingsResultHolder.result = result;
                TaskUtil.completeWithStatus(status, settingsResultHolder, callback);
                return true;
            // Any type other than 0 reads a Status followed by a Location and completes the Task
            // with that location.
            default:
                if (code != 1) {
                    return false;
                }
                Status status2 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                Location location = (Location) ParcelUtils.readParcelable(data, Location.CREATOR);
                ParcelUtils.checkFullyRead(data);
                TaskUtil.completeWithStatus(status2, location, callback);
                return true;
        }
    }
}
