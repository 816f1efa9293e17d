package unnamed;

import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;

/**
 * The task of a host API call with one text, chosen by kind: 1 removes a layer, 2 removes a source
 * (answering whether it went; a source a layer still uses stays), 3 removes an image, 4 loads a
 * style, 5 reads a global state property as JSON, 7 reads the filter kept for a layer. What kind 0
 * asks for cannot be told from the code: it changes nothing and answers without a value.
 */
public final class TextArgumentTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final String text;
    public final int kind;

    public TextArgumentTask(ChannelHandlerImpl handler, String text, int kind) {
        this.handler = handler;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        if (kind == 0) {
            result.success(null);
            return Unit.INSTANCE;
        }
        if (kind == 4) {
            controller.setStyle(text);
            result.success(null);
            return Unit.INSTANCE;
        }
        if (!controller.isStyleReady()) {
            MapController.replyStyleNotReady(result);
            return Unit.INSTANCE;
        }
        Style style = controller.style;
        switch (kind) {
            case 1: {
                Layer layer = style.getLayer(text);
                if (layer != null) {
                    style.removeLayer(layer);
                    controller.onLayersChanged();
                }
                result.success(null);
                break;
            }
            case 2: {
                boolean removed = style.removeSource(text);
                if (removed) {
                    controller.geoJsonData.remove(text);
                    controller.featureHolders.remove(text);
                    controller.imageSourceQuads.remove(text);
                }
                result.success(removed);
                break;
            }
            case 3:
                style.removeImage(text);
                result.success(null);
                break;
            case 5: {
                JsonElement value = style.stateProperties.get(text);
                result.success(value == null ? null : value.toString());
                break;
            }
            default:
                if (style.getLayer(text) == null) {
                    MapController.replyLayerNotFound(result, text);
                } else {
                    result.success(controller.layerFilters.get(text));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
