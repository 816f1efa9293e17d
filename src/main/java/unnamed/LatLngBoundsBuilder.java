package unnamed;

import java.util.ArrayList;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

/**
 * Collects points and builds the smallest bounds holding them all.
 */
public final class LatLngBoundsBuilder {
    public final ArrayList latLngs;

    public LatLngBoundsBuilder(int capacity) {
        this.latLngs = new ArrayList(capacity);
    }

    public LatLngBounds build() {
        if (latLngs.size() < 2) {
            throw new IllegalStateException("Cannot create a LatLngBounds from " + latLngs.size() + " items");
        }
        double north = -90.0d;
        double south = 90.0d;
        double east = -180.0d;
        double west = 180.0d;
        for (Object item : latLngs) {
            LatLng latLng = (LatLng) item;
            north = Math.max(north, latLng.getLatitude());
            south = Math.min(south, latLng.getLatitude());
            east = Math.max(east, latLng.getLongitude());
            west = Math.min(west, latLng.getLongitude());
        }
        return new LatLngBounds(north, east, south, west);
    }
}
