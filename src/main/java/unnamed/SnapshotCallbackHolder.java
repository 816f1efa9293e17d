package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.snapshotter.MapSnapshotter;

/**
 * One snapshot request: the controller that asked, the snapshotter made for it and the call
 * waiting for the picture. The snapshotter holds it as both its ready and its error callback.
 */
public final class SnapshotCallbackHolder {
    public final MapController controller;
    public final MapSnapshotter snapshotter;
    public final MethodChannel.Result result;

    public SnapshotCallbackHolder(MapController controller, MapSnapshotter snapshotter, MethodChannel.Result result) {
        this.controller = controller;
        this.snapshotter = snapshotter;
        this.result = result;
    }
}
