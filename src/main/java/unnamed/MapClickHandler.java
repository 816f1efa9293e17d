package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Turns a click on the map's view into a map click: a click carries no touch point, so it lands
 * at the view's centre, and the LatLng there goes to the map's click listeners.
 */
public final class MapClickHandler {
    public final MapLibreMap map;

    public MapClickHandler(Context context, MapLibreMap map) {
        this.map = map;
    }

    public void onClick(View view) {
        PointF point = new PointF(view.getWidth() / 2.0f, view.getHeight() / 2.0f);
        LatLng latLng = map.projection.fromScreenLocation(point);
        map.notifyOnMapClick(latLng);
    }
}
