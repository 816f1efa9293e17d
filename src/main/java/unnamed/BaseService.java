package unnamed;

import java.util.HashMap;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public class BaseService {

    /**
     * The camera that shows the bounds whole on this map, the padding given in logical pixels and
     * turned into screen pixels by the density.
     */
    public static CameraUpdate createBoundsUpdate(MapLibreMap map, LatLngBounds bounds, double paddingLeft, double paddingTop, double paddingRight, double paddingBottom, double density) {
        CameraPosition position = CameraUpdateFactory.cameraForBounds(map.transform, bounds, paddingLeft * density, paddingTop * density, paddingRight * density, paddingBottom * density);
        return CameraUpdateFactory.newCameraPosition(position);
    }

    /**
     * A camera position for the channel: bearing, target as [latitude, longitude], tilt and zoom;
     * null for none.
     */
    public static HashMap toMap(CameraPosition position) {
        if (position == null) {
            return null;
        }
        HashMap map = new HashMap();
        map.put("bearing", position.bearing);
        map.put("target", Lists.listOf(position.target.getLatitude(), position.target.getLongitude()));
        map.put("tilt", position.tilt);
        map.put("zoom", position.zoom);
        return map;
    }

    // The long as an int; one outside the int range fails with ArithmeticException.
    public static int toIntChecked(long value) {
        return Math.toIntExact(value);
    }
}
