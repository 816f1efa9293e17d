// Stand-in for MapLibre Native's LocationEngineResult: the locations of one update, oldest first.
package org.maplibre.android.location.engine;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationEngineResult {
    public final List locations;

    private LocationEngineResult(List locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public static LocationEngineResult create(Location location) {
        // A null location stays in the list here, while MapLibre's create drops null entries.
        return new LocationEngineResult(Collections.singletonList(location));
    }

    public static LocationEngineResult create(List locations) {
        return new LocationEngineResult(locations);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : (Location) locations.get(locations.size() - 1);
    }
}
