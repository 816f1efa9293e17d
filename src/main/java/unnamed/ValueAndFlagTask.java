package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.style.layers.Layer;

/**
 * A host API task with a value and a flag, chosen by kind: 0 shows or hides a layer, 1 sets the
 * map's content insets (given in logical pixels). What kind 2 (a list of texts and a flag,
 * answered as a list) asks for cannot be told from the code: it changes nothing and answers
 * without a value.
 */
public final class ValueAndFlagTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final Object value;
    public final boolean flag;
    public final int kind;

    public ValueAndFlagTask(ChannelHandlerImpl handler, Object value, boolean flag, int kind) {
        this.handler = handler;
        this.value = value;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        switch (kind) {
            case 0: {
                String layerId = (String) value;
                if (!controller.isStyleReady()) {
                    MapController.replyStyleNotReady(result);
                    break;
                }
                Layer layer = controller.style.getLayer(layerId);
                if (layer == null) {
                    MapController.replyLayerNotFound(result, layerId);
                    break;
                }
                layer.setProperties(new LayerFeature("visibility", flag ? "visible" : "none"));
                result.success(null);
                break;
            }
            case 1: {
                Padding insets = (Padding) value;
                float density = controller.density;
                controller.map.setPadding(insets.left * density, insets.top * density, insets.right * density, insets.bottom * density);
                result.success(null);
                break;
            }
            default:
                result.success(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
