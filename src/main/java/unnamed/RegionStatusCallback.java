/*
 * Bridges an offline region's status query to a method-channel reply. A status goes with the
 * result to OfflineRegionRegistry.dispatch as MapTaskRunner 16. A failure replies with the code
 * OFFLINE_DATABASE_ERROR and the error message.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;

/**
 * Answers a region's status as the JSON of its status map.
 */
public final class RegionStatusCallback implements OfflineRegion.OfflineRegionStatusCallback {
    public final MethodChannel.Result result;

    public RegionStatusCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onStatus(OfflineRegionStatus status) {
        OfflineRegionRegistry.dispatch(result, new MapTaskRunner(16, status, result));
    }

    @Override
    public final void onError(String error) {
        result.error("OFFLINE_DATABASE_ERROR", error, null);
    }
}
