package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngQuad;

/**
 * The four corners of an image source as the channel sends them (each corner a latitude and a
 * longitude), as points and as the map's quad.
 */
public final class QuadConverter {
    // Top left, top right, bottom right, bottom left.
    public static List toPoints(ImageCorners options) {
        List points = new ArrayList();
        points.add(toLatLng(options.topLeft));
        points.add(toLatLng(options.topRight));
        points.add(toLatLng(options.bottomRight));
        points.add(toLatLng(options.bottomLeft));
        return points;
    }

    public static LatLngQuad toLatLngQuad(ImageCorners options) {
        return new LatLngQuad(toLatLng(options.topLeft), toLatLng(options.topRight), toLatLng(options.bottomRight), toLatLng(options.bottomLeft));
    }

    public static LatLng toLatLng(GeoPoint point) {
        return new LatLng(point.latitude, point.longitude);
    }
}
