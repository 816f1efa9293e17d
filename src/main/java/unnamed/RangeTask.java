/*
 * Applies a zoom range to the map on request and answers with no value once both limits are set.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.maps.MapLibreMap;

/**
 * Sets the map's zoom range: the zoom the camera may reach at most and at least.
 */
public final class RangeTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final double maxZoom;
    public final double minZoom;

    public RangeTask(ChannelHandlerImpl handler, double maxZoom, double minZoom, int kind) {
        this.handler = handler;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapLibreMap map = handler.controller.map;
        // The minimum is set before the maximum, and both calls run on the map held by the
        // handler's controller.
        map.setMinZoomPreference(minZoom);
        map.setMaxZoomPreference(maxZoom);
        // The reply is sent only after both preference calls have returned.
        result.success(null);
        return Unit.INSTANCE;
    }
}
