/*
 * Wraps the Bundle of extras so that it travels as one framed object in a Parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The extras that come with a settings answer (field 1, a Bundle). */
public final class ExtraParcel extends ParcelBase {
    public static final Parcelable.Creator<ExtraParcel> CREATOR = new ParcelCreator(1);
    public final Bundle extras;

    public ExtraParcel(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns the start position that finishHeader needs to close the object, so
        // the two calls must bracket every field write.
        int start = Lists.beginHeader(dest, ParcelUtils.OBJECT_HEADER);
        ParcelUtils.writeBundle(dest, 1, this.extras);
        Lists.finishHeader(dest, start);
    }
}
