package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineManager;

/**
 * Answers a call on the offline database (reset, or the ambient cache's clear, invalidate and
 * maximum size): null on success.
 */
public final class FileSourceResultCallback implements OfflineManager.FileSourceCallback {
    public final MethodChannel.Result result;

    public FileSourceResultCallback(MethodChannel.Result result) {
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
