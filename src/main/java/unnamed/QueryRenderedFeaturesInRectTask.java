package unnamed;

import android.graphics.RectF;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import kotlin.Unit;

/**
 * The features drawn in a box of the view (left, top, right, bottom in logical pixels), from the
 * named layers or all of them, that pass the filter; the topmost layer's first.
 */
public final class QueryRenderedFeaturesInRectTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final double left;
    public final double top;
    public final double right;
    public final double bottom;
    public final List layerIds;
    public final String filter;

    public QueryRenderedFeaturesInRectTask(ChannelHandlerImpl handler, double left, double top, double right, double bottom, List layerIds, String filter) {
        this.handler = handler;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.layerIds = layerIds;
        this.filter = filter;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        if (controller.rejectFilter(result, filter)) {
            return Unit.INSTANCE;
        }
        if (!controller.isStyleReady()) {
            MapController.replyStyleNotReady(result);
            return Unit.INSTANCE;
        }
        FilterExpression expression = MapController.parseFilter(filter);
        float density = controller.density;
        RectF box = new RectF((float) (left * density), (float) (top * density), (float) (right * density), (float) (bottom * density));
        result.success(controller.map.queryRenderedFeatures(box, expression == null ? null : expression.toArray(), layerIdArray(layerIds)));
        return Unit.INSTANCE;
    }

    // No list, or an empty one, names no layer: every layer is queried.
    public static String[] layerIdArray(List layerIds) {
        if (layerIds == null) {
            return new String[0];
        }
        String[] ids = new String[layerIds.size()];
        for (int index = 0; index < ids.length; index++) {
            ids[index] = (String) layerIds.get(index);
        }
        return ids;
    }
}
