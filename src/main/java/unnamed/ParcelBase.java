package unnamed;

import android.os.Parcelable;

/** A parcelable written in the safe-parcel layout of ParcelUtils; it has no file descriptors. */
public abstract class ParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
