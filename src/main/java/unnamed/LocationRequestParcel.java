/*
 * Writes a location request and its flags in the safe-parcel layout that ParcelUtils reads: an
 * object header, fields 1 to 7, then the header's size filled in.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/** A location request with how the service should treat it, as sent inside a RequestParcel. */
public final class LocationRequestParcel extends ParcelBase {
    public final LocationRequest request;
    public final List clients;
    public final boolean hideFromAppOps;
    public final boolean forceCoarseLocation;
    public final boolean exemptFromThrottle;
    public final boolean bypassSettings;
    public final long maxAgeMillis;

    public LocationRequestParcel(LocationRequest request, List clients, boolean hideFromAppOps, boolean forceCoarseLocation, boolean exemptFromThrottle, boolean bypassSettings, long maxAgeMillis) {
        this.request = request;
        this.clients = clients;
        this.hideFromAppOps = hideFromAppOps;
        this.forceCoarseLocation = forceCoarseLocation;
        this.exemptFromThrottle = exemptFromThrottle;
        this.bypassSettings = bypassSettings;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginHeader writes the id and a zero size, then returns the position after them.
        // finishHeader later overwrites that zero with the number of bytes written since.
        int start = Lists.beginHeader(dest, ParcelUtils.OBJECT_HEADER);
        ParcelUtils.writeParcelableField(dest, 1, this.request, flags);
        // A null list writes nothing, so field 2 is then absent from the parcel.
        Lists.writeList(dest, 2, this.clients);
        // Each boolean writes one int holding size 4 in its top half and the id below, then 0 or
        // 1.
        Lists.writeBoolean(dest, 3, this.hideFromAppOps);
        Lists.writeBoolean(dest, 4, this.forceCoarseLocation);
        Lists.writeBoolean(dest, 5, this.exemptFromThrottle);
        Lists.writeBoolean(dest, 6, this.bypassSettings);
        ParcelUtils.writeLong(dest, 7, this.maxAgeMillis);
        Lists.finishHeader(dest, start);
    }
}
