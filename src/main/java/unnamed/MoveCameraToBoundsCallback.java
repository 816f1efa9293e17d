/*
 * Fits the map camera to the box spanned by two corner points captured at construction. It checks
 * the coordinates, then the latitude range, then whether the padding fits in an int, and the first
 * failure gets an error reply. If every check passes, it eases the camera to the bounds with equal
 * padding on all sides and replies success.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public final class MoveCameraToBoundsCallback implements ObjectFunction {
    public final ChannelHandlerImpl controller;
    public final double longitude2;
    public final double latitude1;
    public final double latitude2;
    public final double longitude1;
    public final long padding;

    public MoveCameraToBoundsCallback(ChannelHandlerImpl controller, double longitude2, double latitude1, double latitude2, double longitude1, long padding) {
        this.controller = controller;
        this.longitude2 = longitude2;
        this.latitude1 = latitude1;
        this.latitude2 = latitude2;
        this.longitude1 = longitude1;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        // Null check: a null result throws NullPointerException before any reply.
        result.getClass();
        MapController mapController = this.controller.controller;
        // Whether both corners are valid is passed in; a true return skips every later check and
        // the camera move.
        if (!MapController.reportInvalidCoordinates(Lists.isValidCoordinate(this.latitude1, this.longitude1) && Lists.isValidCoordinate(this.latitude2, this.longitude2), result)) {
            // For example, a corner latitude of 91.0 or -95.0 gets this error reply.
            if (Math.abs(this.latitude1) > 90.0d || Math.abs(this.latitude2) > 90.0d) {
                result.error("INVALID_ARGUMENT", "Latitude must be within -90 and 90.", null);
            } else if (!(this.padding >= Integer.MIN_VALUE && this.padding <= Integer.MAX_VALUE)) {
                result.error("INVALID_ARGUMENT", "Padding " + this.padding + " does not fit in 32 bits.", null);
            } else {
                LatLng latLng = new LatLng(this.latitude1, this.longitude1);
                LatLng latLng2 = new LatLng(this.latitude2, this.longitude2);
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                ArrayList arrayList = boundsBuilder.latLngList;
                arrayList.add(latLng);
                arrayList.add(latLng2);
                LatLngBounds latLngBounds = boundsBuilder.build();
                // After the range check the narrowing cast loses nothing, and the one value pads
                // all four sides.
                double paddingValue = (int) this.padding;
                MapLibreMap map = mapController.map;
                // The ease lasts 200 ms, and success is replied as soon as it starts, because no
                // completion callback is passed.
                map.easeCamera(BaseService.createBoundsUpdate(map, latLngBounds, paddingValue, paddingValue, paddingValue, paddingValue, mapController.density), 200, true, null);
                result.success(null);
            }
        }
        return Unit.INSTANCE;
    }
}
