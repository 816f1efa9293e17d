package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.maplibre.android.geometry.LatLng;

/** List builders, and the writers of the safe-parcel layout that ParcelUtils reads. */
public final class Lists {
    private Lists() {
    }

    public static List listOf(Object... values) {
        return new ArrayList(Arrays.asList(values));
    }

    public static List of(Object[] values) {
        return listOf(values);
    }

    public static List singletonList(Object value) {
        return Collections.singletonList(value);
    }

    public static List singletonListOf(Object value) {
        return Collections.singletonList(value);
    }

    public static List ofSingle(Object value) {
        return Collections.singletonList(value);
    }

    // Both parts finite; the ranges are checked by the callers.
    public static boolean isValidCoordinate(double latitude, double longitude) {
        return Double.isFinite(latitude) && Double.isFinite(longitude);
    }

    public static LatLng latLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    // Fails as a cast does when a function reference takes another number of arguments.
    public static void checkArity(int arity, Object function) {
        if (function instanceof FunctionReferenceBase && ((FunctionReferenceBase) function).arity != arity) {
            throw new ClassCastException(function + " cannot be cast to a function of arity " + arity);
        }
    }

    // A field header: the id with the size to follow in the next int, which finishHeader fills.
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int writeHeaderStart(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeaderEnd(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeList(list);
        finishHeader(parcel, start);
    }

    // A parcelable inside a field: its size, then the parcelable.
    public static void writeParcelableValue(Parcel parcel, Parcelable value, int flags) {
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }
}
