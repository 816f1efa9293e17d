/*
 * Adapts the offline-region listing callback to a Flutter MethodChannel.Result. Errors go back
 * with code OFFLINE_DATABASE_ERROR and the given message; a successful list is wrapped in an
 * OfflineRegionTask carrying the callback id.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;

public final class ListOfflineRegionsResultCallback implements OfflineManager.ListOfflineRegionsCallback {
    public final MethodChannel.Result result;
    public final long callbackId;

    public ListOfflineRegionsResultCallback(MethodChannel.Result result, long callbackId) {
        this.result = result;
        this.callbackId = callbackId;
    }

    @Override
    public final void onError(String str) {
        this.result.error("OFFLINE_DATABASE_ERROR", str, null);
    }

    @Override
    public final void onList(OfflineRegion[] offlineRegionArr) {
        // The same result object goes both to dispatch and into the task.
        OfflineRegionRegistry.dispatch(this.result, new OfflineRegionTask(offlineRegionArr, this.callbackId, this.result));
    }
}
