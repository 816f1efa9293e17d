package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.maps.Style;
import org.maplibre.android.snapshotter.MapSnapshotter;

/**
 * Kind 0: a snapshot of the map at the given size in logical pixels (the view's size where one is
 * missing), answered with PNG bytes when the snapshotter delivers it (MapTaskRunner 9 and 10). A
 * newer request replaces a waiting one, whose call then gets SNAPSHOT_ERROR. Kind 1: an animated
 * camera change over a duration, answered true when it completes and false when cancelled.
 */
public final class AsyncReplyTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final Object first;
    public final Long second;
    public final int kind;

    public AsyncReplyTask(ChannelHandlerImpl handler, Long width, Long height, int kind) {
        this.handler = handler;
        this.first = width;
        this.second = height;
        this.kind = kind;
    }

    public AsyncReplyTask(ChannelHandlerImpl handler, CameraChange update, Long durationMs) {
        this.handler = handler;
        this.first = update;
        this.second = durationMs;
        this.kind = 1;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        if (kind == 0) {
            if (!controller.isStyleReady()) {
                MapController.replyStyleNotReady(result);
                return Unit.INSTANCE;
            }
            Long width = (Long) first;
            Long height = second;
            int snapshotWidth = width != null ? Math.toIntExact(width) : Math.round(controller.map.transform.width / controller.density);
            int snapshotHeight = height != null ? Math.toIntExact(height) : Math.round(controller.map.transform.height / controller.density);
            Style style = controller.style;
            MapSnapshotter.Options options = new MapSnapshotter.Options(snapshotWidth, snapshotHeight)
                    .withPixelRatio(controller.density)
                    .withStyle(style.json != null ? style.json : style.uri)
                    .withCameraPosition(controller.map.transform.getCameraPosition());
            MapSnapshotter snapshotter = new MapSnapshotter(controller.context, options);
            MapSnapshotter waiting = controller.pendingSnapshot;
            MethodChannel.Result waitingResult = controller.pendingResult;
            SnapshotCallbackHolder holder = new SnapshotCallbackHolder(controller, snapshotter, result);
            controller.pendingSnapshot = snapshotter;
            controller.pendingResult = result;
            if (waiting != null) {
                waiting.cancel();
                waitingResult.error("SNAPSHOT_ERROR", "The snapshot was replaced by a newer request.", null);
            }
            snapshotter.start(holder, holder);
            return Unit.INSTANCE;
        }
        // The camera change arrives as the map codec's camera value, which prepare takes.
        PreparedCameraUpdate update = controller.prepare((CameraChange) first, result);
        if (update != null) {
            int duration = second == null ? ThreeArgumentTask.DEFAULT_DURATION_MS : Math.toIntExact(second);
            controller.map.easeCamera(update, duration, true, new CancelableResultCallback(result));
        }
        return Unit.INSTANCE;
    }
}
