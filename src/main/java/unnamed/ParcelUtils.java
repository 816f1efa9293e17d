package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Reading and writing of parcels. Values passed to a remote call are a marker int (0 for null, 1
 * otherwise) then the parcelable. Inside a safe parcel each field is a header, then its value: the
 * header int holds the field id in its low 16 bits and the size in its high 16 bits, or 0xFFFF
 * there and the size in the next int. An object is the field 20293 holding the other fields
 * (Lists.beginHeader, writeHeaderStart, writeBoolean, writeList, writeParcelableValue write them).
 */
public final class ParcelUtils {
    public static final int OBJECT_HEADER = 20293;

    private ParcelUtils() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    // A call's arguments must be used up by its reader.
    public static void checkFullyRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    // Reads the object header; returns the position where the object's fields end.
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static void readSizeExpecting(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        readSizeExpecting(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Object readParcelableField(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList readList(Parcel parcel, int header, ClassLoader classLoader) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        ArrayList value = parcel.readArrayList(classLoader);
        parcel.setDataPosition(start + size);
        return value;
    }

    // Entry count, then per entry its int key and the value as its size and parcel (size 0: null).
    public static SparseArray readSparseArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        int count = parcel.readInt();
        SparseArray array = new SparseArray(count);
        for (int i = 0; i < count; i++) {
            int key = parcel.readInt();
            int valueSize = parcel.readInt();
            if (valueSize == 0) {
                array.append(key, null);
                continue;
            }
            int valueStart = parcel.dataPosition();
            array.append(key, creator.createFromParcel(parcel));
            parcel.setDataPosition(valueStart + valueSize);
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    // Null values are left out, so their fields keep the reader's defaults.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = Lists.beginHeader(parcel, id);
        parcel.writeString(value);
        Lists.finishHeader(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
        if (value == null) {
            return;
        }
        int start = Lists.beginHeader(parcel, id);
        parcel.writeStrongBinder(value);
        Lists.finishHeader(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = Lists.beginHeader(parcel, id);
        parcel.writeBundle(value);
        Lists.finishHeader(parcel, start);
    }

    public static void writeParcelableField(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = Lists.beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        Lists.finishHeader(parcel, start);
    }
}
