package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineManager;

/**
 * Answers the clearing of the ambient cache: null on success.
 */
public final class ClearAmbientCacheCallback implements OfflineManager.FileSourceCallback {
    public final MethodChannel.Result result;

    public ClearAmbientCacheCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onSuccess() {
        result.success(null);
    }

    @Override
    public final void onError(String message) {
        result.error("OFFLINE_DATABASE_ERROR", message, null);
    }
}
