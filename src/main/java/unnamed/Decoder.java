package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.maplibre.android.camera.CameraPosition;

/**
 * Built with a kind alone, turns a task's value into the type its reply carries (0 a camera
 * position, 1 screen locations, 7 nothing). Built with the host API and a flag, it is the task that
 * turns camera tracking on or off.
 */
public final class Decoder implements ObjectFunction {
    public final int kind;
    public final ChannelHandlerImpl handler;
    public final boolean flag;

    public Decoder(int kind) {
        this.kind = kind;
        this.handler = null;
        this.flag = false;
    }

    public Decoder(ChannelHandlerImpl handler, boolean flag) {
        this.kind = -1;
        this.handler = handler;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case -1: {
                MethodChannel.Result result = (MethodChannel.Result) value;
                handler.controller.cameraTracking = flag;
                result.success(null);
                return Unit.INSTANCE;
            }
            case 0:
                return toCameraPositionValue(value);
            case 1:
                return (double[]) value;
            default:
                return null;
        }
    }

    // A camera position as the channel sends it: bearing, target, tilt, zoom. Takes the map's
    // CameraPosition or its map form (bearing, target as [latitude, longitude], tilt, zoom).
    public static CameraPositionValue toCameraPositionValue(Object value) {
        if (value == null || value instanceof CameraPositionValue) {
            return (CameraPositionValue) value;
        }
        if (value instanceof CameraPosition) {
            CameraPosition position = (CameraPosition) value;
            return new CameraPositionValue(position.bearing, ReplyValueConverter.toGeoPoint(position.target), position.tilt, position.zoom);
        }
        Map map = (Map) value;
        List target = (List) map.get("target");
        GeoPoint origin = new GeoPoint(((Number) target.get(0)).doubleValue(), ((Number) target.get(1)).doubleValue());
        return new CameraPositionValue(((Number) map.get("bearing")).doubleValue(), origin, ((Number) map.get("tilt")).doubleValue(), ((Number) map.get("zoom")).doubleValue());
    }
}
