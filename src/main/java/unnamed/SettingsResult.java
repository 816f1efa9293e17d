/*
 * A parcelable that wraps one Status returned by the settings service.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/** The location settings check's answer: its status (field 1). */
public final class SettingsResult extends ParcelBase {
    /**
     * Android looks up the static CREATOR field to rebuild this type when it reads it from a
     * parcel.
     */
    public static final Parcelable.Creator<SettingsResult> CREATOR = new ParcelCreator(0);
    public final Status status;

    public SettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The start that beginHeader returns is handed back to finishHeader, so every field write
        // must sit between these two calls.
        int start = Lists.beginHeader(dest, ParcelUtils.OBJECT_HEADER);
        ParcelUtils.writeParcelableField(dest, 1, this.status, flags);
        Lists.finishHeader(dest, start);
    }
}
