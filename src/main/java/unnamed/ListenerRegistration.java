package unnamed;

import android.location.Location;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * The binder the location service sends locations to (ILocationCallback). Transaction 1 carries
 * a typed list of locations.
 */
public final class ListenerRegistration extends StubBase {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";
    public final LocationClient client;

    public ListenerRegistration(LocationClient client) {
        super(DESCRIPTOR, 0);
        this.client = client;
    }

    @Override
    public boolean dispatchTransaction(Parcel data, int code) {
        if (code != 1) {
            return false;
        }
        ArrayList locations = data.createTypedArrayList(Location.CREATOR);
        ParcelUtils.checkFullyRead(data);
        client.onLocations(locations);
        return true;
    }
}
