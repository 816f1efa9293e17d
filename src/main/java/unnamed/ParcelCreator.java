/*
 * createFromParcel takes the object's end from its header and reads field headers until the
 * position reaches that end. It then fails if the last field left the position anywhere else.
 * newArray builds arrays of the same type the reader returns. Any kind other than 0, 1 and 5 is
 * treated as ItemListParcel, not only 18.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * The readers of the safe parcels, chosen by kind: 0 SettingsResult, 1 ExtraParcel,
 * 5 SparseArrayParcelable, 18 ItemListParcel. Each reads the fields it knows by id and skips the
 * others.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once at construction; it chooses both the reader and the array type, so each creator
     * instance serves a single kind.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Throws BadParcelableException when the header's id is not the object field or its size
        // runs past the parcel's data; otherwise returns the start position plus that size.
        int end = ParcelUtils.validateObjectHeader(parcel);
        switch (this.kind) {
            case 0: {
                Status status = null;
                // Fields may arrive in any order, and a repeated id 1 keeps the last value read;
                // status stays null when field 1 is absent.
                while (parcel.dataPosition() < end) {
                    int header = ParcelUtils.readHeader(parcel);
                    if (ParcelUtils.getFieldId(header) == 1) {
                        status = (Status) ParcelUtils.readParcelableField(parcel, header, Status.CREATOR);
                    } else {
                        ParcelUtils.skipUnknownField(parcel, header);
                    }
                }
                // A field whose declared size reaches past the object's end moves the position
                // beyond it, and that fails here.
                ParcelUtils.ensureAtEnd(parcel, end);
                return new SettingsResult(status);
            }
            case 1: {
                Bundle extras = null;
                while (parcel.dataPosition() < end) {
                    int header = ParcelUtils.readHeader(parcel);
                    if (ParcelUtils.getFieldId(header) == 1) {
                        extras = ParcelUtils.readBundle(parcel, header);
                    } else {
                        ParcelUtils.skipUnknownField(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ExtraParcel(extras);
            }
            case 5: {
                SparseArray array = null;
                while (parcel.dataPosition() < end) {
                    int header = ParcelUtils.readHeader(parcel);
                    if (ParcelUtils.getFieldId(header) == 1) {
                        // The sparse array's values are built with ItemListParcel's creator, and
                        // an entry of size 0 is stored as null.
                        array = ParcelUtils.readSparseArray(parcel, header, ItemListParcel.CREATOR);
                    } else {
                        ParcelUtils.skipUnknownField(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new SparseArrayParcelable(array);
            }
            default: {
                ArrayList items = null;
                // Both flags stay false, and items stays null, when their fields are absent from
                // the parcel.
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = ParcelUtils.readHeader(parcel);
                    switch (ParcelUtils.getFieldId(header)) {
                        case 1:
                            items = ParcelUtils.readList(parcel, header, ItemListParcel.class.getClassLoader());
                            break;
                        case 2:
                            // readBoolean throws unless the field's size is exactly 4.
                            firstFlag = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondFlag = ParcelUtils.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelUtils.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ItemListParcel(items, firstFlag, secondFlag);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new SettingsResult[size];
            case 1:
                return new ExtraParcel[size];
            case 5:
                return new SparseArrayParcelable[size];
            // This is the same fallback as in createFromParcel, so an unknown kind gets
            // ItemListParcel arrays.
            default:
                return new ItemListParcel[size];
        }
    }
}
