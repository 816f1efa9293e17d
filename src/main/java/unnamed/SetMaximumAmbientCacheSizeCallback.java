package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineManager;

/**
 * Answers a new maximum size of the ambient cache: null on success.
 */
public final class SetMaximumAmbientCacheSizeCallback implements OfflineManager.FileSourceCallback {
    public final MethodChannel.Result result;

    public SetMaximumAmbientCacheSizeCallback(MethodChannel.Result result) {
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
