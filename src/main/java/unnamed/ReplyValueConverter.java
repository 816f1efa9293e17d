package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

/**
 * Built with a kind alone, turns a task's value into the type its reply carries. Built with the
 * host API (kind 26), it is the task of a call.
 */
public final class ReplyValueConverter implements ObjectFunction {
    public final int kind;

    public ReplyValueConverter(int kind) {
        this.kind = kind;
    }

    public ReplyValueConverter(ChannelHandlerImpl handler, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 8:
                return value == null ? null : Long.valueOf(((Number) value).longValue());
            case 14:
                // a call without a value
                return null;
            case 17:
                // the camera position moveCamera answers with
                return Decoder.toCameraPositionValue(value);
            case 20:
                return toGeoBounds((LatLngBounds) value);
            case 26: {
                // ChannelMessageHandler 6: what this call does cannot be told from the code; it
                // changes nothing and answers without a value.
                MethodChannel.Result result = (MethodChannel.Result) value;
                result.success(null);
                return Unit.INSTANCE;
            }
            case 27:
                return value == null ? null : toGeoPoint((LatLng) value);
            case 29:
                return (ImagePickerResult) value;
            default:
                // 7, 10, 18, 21, 28
                return (Boolean) value;
        }
    }

    public static GeoPoint toGeoPoint(LatLng latLng) {
        return new GeoPoint(latLng.getLatitude(), latLng.getLongitude());
    }

    // South-west corner first, then north-east.
    public static GeoBounds toGeoBounds(LatLngBounds bounds) {
        if (bounds == null) {
            return null;
        }
        return new GeoBounds(new GeoPoint(bounds.latitudeSouth, bounds.longitudeWest), new GeoPoint(bounds.latitudeNorth, bounds.longitudeEast));
    }
}
