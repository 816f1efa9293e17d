package unnamed;

import android.graphics.PointF;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

/**
 * The task of a host API call without arguments, chosen by kind: 3 the style's layer ids, 8 the
 * visible region, 9 the style's source ids, 12 waiting for the map (posted, shared by every
 * waiting call), 13 the camera position. What kinds 0, 1, 2, 5, 6, 7, 10 and 11 ask for cannot be
 * told from the code: they change nothing and answer without a value.
 */
public final class NoArgumentTask implements ObjectFunction, Runnable {
    public final ChannelHandlerImpl handler;
    public final int kind;

    public NoArgumentTask(ChannelHandlerImpl handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    // Kind 12: answers every waiting call at once, through the map guard.
    @Override
    public void run() {
        new CapturingFunction(3, handler, this).invoke(new PendingResultForwarder(handler));
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        switch (kind) {
            case 3:
                if (controller.isStyleReady()) {
                    result.success(controller.style.getLayerIds());
                } else {
                    MapController.replyStyleNotReady(result);
                }
                break;
            case 8:
                result.success(visibleRegion(controller.map));
                break;
            case 9:
                if (controller.isStyleReady()) {
                    result.success(controller.style.getSourceIds());
                } else {
                    MapController.replyStyleNotReady(result);
                }
                break;
            case 13:
                result.success(controller.map.transform.getCameraPosition());
                break;
            default:
                result.success(null);
                break;
        }
        return Unit.INSTANCE;
    }

    // The box around the LatLngs under the view's four corners.
    public static LatLngBounds visibleRegion(MapLibreMap map) {
        float width = map.transform.width;
        float height = map.transform.height;
        LatLng[] corners = {
                map.projection.fromScreenLocation(new PointF(0.0f, 0.0f)),
                map.projection.fromScreenLocation(new PointF(width, 0.0f)),
                map.projection.fromScreenLocation(new PointF(0.0f, height)),
                map.projection.fromScreenLocation(new PointF(width, height))};
        double north = -90.0d;
        double south = 90.0d;
        double east = -180.0d;
        double west = 180.0d;
        for (LatLng corner : corners) {
            north = Math.max(north, corner.getLatitude());
            south = Math.min(south, corner.getLatitude());
            east = Math.max(east, corner.getLongitude());
            west = Math.min(west, corner.getLongitude());
        }
        return new LatLngBounds(north, east, south, west);
    }
}
