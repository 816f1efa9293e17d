/*
 * Adds a heatmap layer on top of the style when invoked with a method-channel result. The
 * controller may reject the layer first; when rejectLayer returns true, the call ends there with
 * no further reply from this method. After that the style must be ready. The layer is then built
 * on sourceId, given its optional source layer and zoom bounds, and added. The controller is told
 * that its layers changed before success is replied.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.style.layers.HeatmapLayer;
import org.maplibre.android.style.layers.Layer;

/**
 * Adds a heatmap layer on top of the style: its source, the source layer when given, and the zoom
 * range (a missing bound stays unset).
 */
public final class AddHeatmapLayerTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final String layerId;
    public final String sourceId;
    public final String sourceLayer;
    public final Double minZoom;
    public final Double maxZoom;

    public AddHeatmapLayerTask(ChannelHandlerImpl handler, String layerId, String sourceId, String sourceLayer, Double minZoom, Double maxZoom) {
        this.handler = handler;
        this.layerId = layerId;
        this.sourceId = sourceId;
        this.sourceLayer = sourceLayer;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        if (controller.rejectLayer(layerId, "heatmap", sourceId, sourceLayer, result)) {
            return Unit.INSTANCE;
        }
        if (!controller.isStyleReady()) {
            MapController.replyStyleNotReady(result);
            return Unit.INSTANCE;
        }
        HeatmapLayer layer = new HeatmapLayer(layerId, sourceId);
        if (sourceLayer != null) {
            Layer.checkThread();
            // The thread check runs before this native setter is called.
            layer.nativeSetSourceLayer(sourceLayer);
        }
        if (minZoom != null) {
            // Zoom bounds arrive as doubles and are narrowed to float; e.g. 14.5 becomes 14.5f.
            layer.setMinZoom((float) minZoom.doubleValue());
        }
        if (maxZoom != null) {
            layer.setMaxZoom((float) maxZoom.doubleValue());
        }
        controller.style.addLayer(layer);
        // Runs after the layer is in the style and before the success reply.
        controller.onLayersChanged();
        result.success(null);
        return Unit.INSTANCE;
    }
}
