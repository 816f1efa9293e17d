package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The locations of one update, oldest first. */
public final class LocationResults {
    public final List locations;

    public LocationResults(List locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public static LocationResults of(Location location) {
        ArrayList list = new ArrayList();
        if (location != null) {
            list.add(location);
        }
        return new LocationResults(list);
    }

    public static LocationResults of(List locations) {
        ArrayList list = new ArrayList();
        if (locations != null) {
            for (Object location : locations) {
                if (location != null) {
                    list.add(location);
                }
            }
        }
        return new LocationResults(list);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : (Location) locations.get(locations.size() - 1);
    }
}
