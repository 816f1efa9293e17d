package unnamed;

import android.graphics.PointF;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

/**
 * The camera changes of the map channel, in the order the codec numbers them: new camera position,
 * new target, new bounds with padding, new target and zoom, scroll by, zoom by (with an optional
 * focus), zoom in, zoom out, zoom to, bearing to, tilt to. Screen distances arrive in logical
 * pixels and are turned into screen pixels by the density.
 */
public final class OperationHelper {
    // Moves the map's camera at once.
    public static void apply(Operation operation, MapController controller, double density) {
        controller.map.moveCamera(toCameraUpdate(operation, density));
    }

    public static CameraUpdate toCameraUpdate(Object update, double density) {
        if (update instanceof NewCameraPosition) {
            CameraPositionValue camera = ((NewCameraPosition) update).data;
            return CameraUpdateFactory.newCameraPosition(new CameraPosition(toLatLng(camera.target), camera.zoom, camera.tilt, camera.bearing));
        }
        if (update instanceof PointChange) {
            return CameraUpdateFactory.newLatLng(toLatLng(((PointChange) update).point));
        }
        if (update instanceof RectChange) {
            RectChange change = (RectChange) update;
            GeoPoint southwest = change.bounds.southwest;
            GeoPoint northeast = change.bounds.northeast;
            LatLngBounds bounds = new LatLngBounds(northeast.latitude, northeast.longitude, southwest.latitude, southwest.longitude);
            Padding padding = change.padding;
            return CameraUpdateFactory.newLatLngBounds(bounds, padding.left * density, padding.top * density, padding.right * density, padding.bottom * density);
        }
        if (update instanceof NewLatLngZoom) {
            NewLatLngZoom change = (NewLatLngZoom) update;
            return CameraUpdateFactory.newLatLngZoom(toLatLng(change.point), change.zoom);
        }
        if (update instanceof ScrollBy) {
            ScrollBy change = (ScrollBy) update;
            return CameraUpdateFactory.scrollBy((float) (change.x * density), (float) (change.y * density));
        }
        if (update instanceof ZoomBy) {
            ZoomBy change = (ZoomBy) update;
            ScreenPoint focus = change.focus;
            return CameraUpdateFactory.zoomBy(change.amount, focus == null ? null : new PointF((float) (focus.x * density), (float) (focus.y * density)));
        }
        if (update instanceof ZoomIn) {
            return CameraUpdateFactory.zoomIn();
        }
        if (update instanceof ZoomOut) {
            return CameraUpdateFactory.zoomOut();
        }
        if (update instanceof ZoomTo) {
            return CameraUpdateFactory.zoomTo(((ZoomTo) update).zoom);
        }
        if (update instanceof BearingTo) {
            return CameraUpdateFactory.bearingTo(((BearingTo) update).bearing);
        }
        if (update instanceof TiltTo) {
            return CameraUpdateFactory.tiltTo(((TiltTo) update).tilt);
        }
        throw new IllegalArgumentException("Unknown camera update: " + update);
    }

    // The positions an update names, for checking before it is applied.
    public static LatLng[] positionsOf(Object update) {
        if (update instanceof NewCameraPosition) {
            return new LatLng[] {toLatLng(((NewCameraPosition) update).data.target)};
        }
        if (update instanceof PointChange) {
            return new LatLng[] {toLatLng(((PointChange) update).point)};
        }
        if (update instanceof RectChange) {
            GeoBounds bounds = ((RectChange) update).bounds;
            return new LatLng[] {toLatLng(bounds.southwest), toLatLng(bounds.northeast)};
        }
        if (update instanceof NewLatLngZoom) {
            return new LatLng[] {toLatLng(((NewLatLngZoom) update).point)};
        }
        return new LatLng[0];
    }

    public static LatLng toLatLng(GeoPoint position) {
        return new LatLng(position.latitude, position.longitude);
    }
}
