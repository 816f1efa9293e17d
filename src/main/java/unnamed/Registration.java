package unnamed;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;

/**
 * A camera change ready for the map, as MapController.prepare makes it from the channel's camera
 * argument.
 */
public final class Registration implements CameraUpdate {
    public final CameraUpdate update;

    public Registration(CameraUpdate update) {
        this.update = update;
    }

    @Override
    public CameraPosition getCameraPosition(org.maplibre.android.maps.e map) {
        return update.getCameraPosition(map);
    }
}
