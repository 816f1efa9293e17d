/*
 * Answers a query for features drawn at one view point. If rejectFilter returns true, or the style
 * is not ready, the task returns early; the second case replies that the style is not ready.
 * Otherwise the point is scaled to physical pixels and sent to the map with the parsed filter and
 * the layer ids.
 */
package unnamed;

import android.graphics.PointF;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import kotlin.Unit;

/**
 * The features drawn at a point of the view (in logical pixels), from the named layers or all of
 * them, that pass the filter; the topmost layer's first.
 */
public final class QueryRenderedFeaturesTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final double x;
    public final double y;
    public final List layerIds;
    public final String filter;

    public QueryRenderedFeaturesTask(ChannelHandlerImpl handler, double x, double y, List layerIds, String filter) {
        this.handler = handler;
        this.x = x;
        this.y = y;
        this.layerIds = layerIds;
        this.filter = filter;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        // The filter is checked before the style, so a rejected filter ends the task even while
        // the style is still loading.
        if (controller.rejectFilter(result, filter)) {
            return Unit.INSTANCE;
        }
        if (!controller.isStyleReady()) {
            MapController.replyStyleNotReady(result);
            return Unit.INSTANCE;
        }
        FilterExpression expression = MapController.parseFilter(filter);
        // Logical pixels times density give the map's pixels. For example, x 100 at density 2.5
        // becomes 250.
        PointF point = new PointF((float) (x * controller.density), (float) (y * controller.density));
        // A filter that parses to null is passed as null, and a missing layer list becomes an
        // empty array.
        result.success(controller.map.queryRenderedFeatures(point, expression == null ? null : expression.toArray(), QueryRenderedFeaturesInRectTask.layerIdArray(layerIds)));
        return Unit.INSTANCE;
    }
}
