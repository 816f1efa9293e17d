/*
 * Relays the outcome of deleting an offline region to the Flutter method call that asked for it.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineRegion;

/**
 * Answers a region's deletion: null on success.
 */
public final class DeleteRegionCallback implements OfflineRegion.OfflineRegionDeleteCallback {
    public final MethodChannel.Result result;

    public DeleteRegionCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onDelete() {
        result.success(null);
    }

    @Override
    public final void onError(String error) {
        // The failure reaches Dart under the code OFFLINE_DATABASE_ERROR, with the library's
        // message and no details.
        result.error("OFFLINE_DATABASE_ERROR", error, null);
    }
}
