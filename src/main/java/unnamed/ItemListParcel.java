/*
 * Writes a list of items and two boolean flags into a Parcel as numbered fields inside an object
 * header; the shared ParcelCreator reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListParcel extends ParcelBase {
    public static final Parcelable.Creator<ItemListParcel> CREATOR = new ParcelCreator(18);
    public final List items;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ItemListParcel(ArrayList items, boolean firstFlag, boolean secondFlag) {
        this.items = items;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start offset must be handed to finishHeader after the last field, so the
        // header encloses fields 1 to 3 written in between.
        int headerStart = Lists.beginHeader(dest, ParcelUtils.OBJECT_HEADER);
        Lists.writeList(dest, 1, Collections.unmodifiableList(this.items));
        Lists.writeBoolean(dest, 2, this.firstFlag);
        Lists.writeBoolean(dest, 3, this.secondFlag);
        Lists.finishHeader(dest, headerStart);
    }
}
