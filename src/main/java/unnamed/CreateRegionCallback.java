package unnamed;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;

/**
 * Starts the download of a region once it is created; the download's end answers the result.
 */
public final class CreateRegionCallback implements OfflineManager.CreateOfflineRegionCallback {
    public final MethodChannel.Result result;
    public final Context context;

    public CreateRegionCallback(MethodChannel.Result result, Context context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public final void onCreate(OfflineRegion region) {
        AtomicBoolean done = new AtomicBoolean(false);
        // Registered before the download starts, as a resume does.
        OfflineRegionRegistry.entries.put(region.id, new OfflineRegionEntry(region, result, done));
        region.setObserver(new OfflineRegionObserver(done, region, result, context));
        region.setDownloadState(OfflineRegion.STATE_ACTIVE);
    }

    @Override
    public final void onError(String error) {
        result.error("OFFLINE_DATABASE_ERROR", error, null);
    }
}
