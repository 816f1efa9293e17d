/*
 * Answers one host call in one of two ways, chosen by kind, through the map controller held by the
 * handler. The two public constructors store their typed arguments in the three untyped fields by
 * way of the private one, and invoke casts them back by kind. Kind 1 queries a source's features
 * and answers with them or with an error. Every other kind takes the camera path.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.VectorSource;

/**
 * Kind 1: the features of a source (a vector source's from one source layer) that pass a filter.
 * Kind 2: an eased camera change over a duration; the answer is true when it completes and false
 * when another camera change cancels it.
 */
public final class ThreeArgumentTask implements ObjectFunction {
    /**
     * The duration used when the caller gives none.
     */
    public static final int DEFAULT_DURATION_MS = 300;

    public final ChannelHandlerImpl handler;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ThreeArgumentTask(ChannelHandlerImpl handler, String sourceId, String sourceLayer, String filter, int kind) {
        this(handler, (Object) sourceId, sourceLayer, filter, kind);
    }

    public ThreeArgumentTask(ChannelHandlerImpl handler, CameraChange update, Long durationMs, Easing easing, int kind) {
        this(handler, (Object) update, durationMs, easing, kind);
    }

    private ThreeArgumentTask(ChannelHandlerImpl handler, Object first, Object second, Object third, int kind) {
        this.handler = handler;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        if (kind == 1) {
            String sourceId = (String) first;
            String sourceLayer = (String) second;
            String filter = (String) third;
            // A true result ends the task with no further reply from here. The filter is checked
            // before the style, so a rejected filter is answered even when the style is not ready.
            if (controller.rejectFilter(result, filter)) {
                return Unit.INSTANCE;
            }
            if (!controller.isStyleReady()) {
                MapController.replyStyleNotReady(result);
                return Unit.INSTANCE;
            }
            FilterExpression expression = MapController.parseFilter(filter);
            // When parsing gives null, the query gets a null filter array.
            Object[] filterArray = expression == null ? null : expression.toArray();
            Source source = controller.style.getSource(sourceId);
            if (source instanceof GeoJsonSource) {
                result.success(((GeoJsonSource) source).querySourceFeatures(filterArray));
            } else if (source instanceof VectorSource) {
                // With no source layer, an empty array of layer ids is passed.
                result.success(((VectorSource) source).querySourceFeatures(sourceLayer == null ? new String[0] : new String[] {sourceLayer}, filterArray));
            } else {
                // Reached both when no source has this id and when the source is neither GeoJSON
                // nor vector.
                result.error("SOURCE_NOT_FOUND", "GeoJSON or vector source '" + sourceId + "' not found.", null);
            }
            return Unit.INSTANCE;
        }
        // The camera change arrives as the map codec's camera value, which prepare takes.
        PreparedCameraUpdate update = controller.prepare((CameraChange) first, result);
        // When prepare yields null, nothing more is done here.
        if (update != null) {
            Long durationMs = (Long) second;
            Easing easing = (Easing) third;
            // For example, a null duration gives 300. Math.toIntExact throws ArithmeticException
            // for values outside int range, such as 3000000000.
            int duration = durationMs == null ? DEFAULT_DURATION_MS : Math.toIntExact(durationMs);
            // The third argument is true for every easing but VALUE_0, a null easing included.
            controller.map.easeCamera(update, duration, easing != Easing.VALUE_0, new CancelableResultCallback(result));
        }
        return Unit.INSTANCE;
    }
}
