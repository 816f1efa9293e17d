/*
 * Takes the offline manager's region listing and answers the channel result. Regions go out
 * through a MapTaskRunner on the main thread, and errors go out as OFFLINE_DATABASE_ERROR.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;

/**
 * Answers the listing of the offline regions: each region's map with its metadata.
 */
public final class ListAllRegionsCallback implements OfflineManager.ListOfflineRegionsCallback {
    public final MethodChannel.Result result;

    public ListAllRegionsCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onList(OfflineRegion[] offlineRegions) {
        // The regions become a list here, on the calling thread; OfflineRegionRegistry.dispatch is
        // given the posting of MapTaskRunner kind 1 to the main looper.
        OfflineRegionRegistry.dispatch(result, () -> new Handler(Looper.getMainLooper()).post(new MapTaskRunner(1, this, OfflineRegionRegistry.regionsToList(offlineRegions))));
    }

    @Override
    public final void onError(String error) {
        result.error("OFFLINE_DATABASE_ERROR", error, null);
    }
}
