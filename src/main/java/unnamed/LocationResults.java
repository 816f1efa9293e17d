package unnamed;

import android.location.Location;

import java.util.Collections;
import java.util.List;

/** The locations of one update, oldest first. */
public final class LocationResults {
    public final List locations;

    public LocationResults(List locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public static LocationResults of(Location location) {
        return new LocationResults(Collections.singletonList(location));
    }

    public static LocationResults of(List locations) {
        return new LocationResults(locations);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : (Location) locations.get(locations.size() - 1);
    }
}
