package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;

/**
 * Answers the merge of an offline database file: the merged regions, each as its map with its
 * metadata.
 */
public final class MergeRegionsCallback implements OfflineManager.MergeOfflineRegionsCallback {
    public final MethodChannel.Result result;

    public MergeRegionsCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onMerge(OfflineRegion[] offlineRegions) {
        OfflineRegionRegistry.dispatch(result, () -> result.success(OfflineRegionRegistry.regionsToList(offlineRegions)));
    }

    @Override
    public final void onError(String error) {
        result.error("OFFLINE_DATABASE_ERROR", error, null);
    }
}
