package unnamed;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.maps.MapLibreMap;

/**
 * A camera change ready for the map, as MapController.prepare makes it from the channel's camera
 * argument.
 */
public final class PreparedCameraUpdate implements CameraUpdate {
    public final CameraUpdate update;

    public PreparedCameraUpdate(CameraUpdate update) {
        this.update = update;
    }

    @Override
    public CameraPosition getCameraPosition(MapLibreMap map) {
        return update.getCameraPosition(map);
    }
}
