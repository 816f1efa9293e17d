package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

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
        org.maplibre.android.maps.e map = handler.controller.map;
        map.setMinZoomPreference(minZoom);
        map.setMaxZoomPreference(maxZoom);
        result.success(null);
        return Unit.INSTANCE;
    }
}
