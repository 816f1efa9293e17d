/*
 * Parcelable holding a SparseArray of Parcelable values, written inside header blocks opened and
 * closed through Lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseArrayParcelable extends BaseParcelable {
    public static final Parcelable.Creator<SparseArrayParcelable> CREATOR = new ParcelCreator(5);
    public final SparseArray array;

    public SparseArrayParcelable(SparseArray sparseArray) {
        // Keeps a clone so later changes to the caller's array are not seen; null becomes an empty
        // array.
        this.array = sparseArray != null ? sparseArray.clone() : new SparseArray(0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Parcelable parcelable;
        // The outer header is opened first and closed last, wrapping field 1, which holds the
        // entry count followed by each key and its value.
        int headerStart = Lists.writeHeaderStart(parcel, ParcelUtils.OBJECT_HEADER);
        SparseArray clone = this.array.clone();
        if (clone != null) {
            int headerStart2 = Lists.writeHeaderStart(parcel, 1);
            int size = clone.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; i++) {
                parcel.writeInt(clone.keyAt(i));
                parcelable = (Parcelable) clone.valueAt(i);
                // A null value is written as a 0 int in place of the parcelable.
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    Lists.writeParcelableValue(parcel, parcelable, 0);
                }
            }
            Lists.writeHeaderEnd(parcel, headerStart2);
        }
        Lists.writeHeaderEnd(parcel, headerStart);
    }
}
