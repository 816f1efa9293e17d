/*
 * Run with a method channel result, this sets the zoom range of the style layer with the given id
 * and answers success with null. A style that is not fully loaded, or a missing layer, is answered
 * with an error instead, and the layer is left as it was.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.style.layers.Layer;

/**
 * Sets a layer's zoom range: the zoom it shows from and the zoom it shows up to.
 */
public final class LayerZoomRangeTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final String layerId;
    public final double minZoom;
    public final double maxZoom;

    public LayerZoomRangeTask(ChannelHandlerImpl handler, String layerId, double minZoom, double maxZoom) {
        this.handler = handler;
        this.layerId = layerId;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be the channel result; any other type fails this cast.
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        if (!controller.isStyleReady()) {
            MapController.replyStyleNotReady(result);
            return Unit.INSTANCE;
        }
        Layer layer = controller.style.getLayer(layerId);
        if (layer == null) {
            MapController.replyLayerNotFound(result, layerId);
            return Unit.INSTANCE;
        }
        // Both bounds are narrowed from double to float, the type the layer's setters take.
        layer.setMinZoom((float) minZoom);
        layer.setMaxZoom((float) maxZoom);
        result.success(null);
        return Unit.INSTANCE;
    }
}
