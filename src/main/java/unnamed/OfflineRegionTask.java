/*
 * Looks up an offline map region by id in an array and either requests its status or deletes it,
 * reporting through a Flutter method-channel result. The constructor used fixes the action: result
 * first means status (kind 0), result last means delete (kind 1). Only the first region with a
 * matching id is acted on.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineRegion;

public final class OfflineRegionTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final OfflineRegion[] regions;
    public final long regionId;

    public OfflineRegionTask(MethodChannel.Result result, OfflineRegion[] regions, long regionId) {
        this.kind = 0;
        this.result = result;
        this.regions = regions;
        this.regionId = regionId;
    }

    public OfflineRegionTask(OfflineRegion[] regions, long regionId, MethodChannel.Result result) {
        this.kind = 1;
        this.regions = regions;
        this.regionId = regionId;
        this.result = result;
    }

    @Override
    public final void run() {
        int i = 0;
        MethodChannel.Result result = this.result;
        long j = this.regionId;
        OfflineRegion[] offlineRegionArr = this.regions;
        switch (kind) {
            case 0: {
                // Linear scan; on a match the status reply is delivered later by
                // RegionStatusCallback, not by this method.
                for (; i < offlineRegionArr.length; i++) {
                    OfflineRegion offlineRegion = offlineRegionArr[i];
                    if (offlineRegion.id == j) {
                        offlineRegion.getStatus(new RegionStatusCallback(result));
                        return;
                    }
                }
                // When no id matches, a not-found reply is sent, but only if a result was
                // supplied.
                if (result != null) {
                    OfflineRegionRegistry.replyNotFound(result, j);
                }
                return;
            }
            default: {
                // Delete replies arrive through DeleteRegionCallback; an unmatched id gets the
                // not-found reply straight away.
                for (; i < offlineRegionArr.length; i++) {
                    OfflineRegion offlineRegion = offlineRegionArr[i];
                    if (offlineRegion.id == j) {
                        offlineRegion.delete(new DeleteRegionCallback(result));
                        return;
                    }
                }
                OfflineRegionRegistry.replyNotFound(result, j);
                return;
            }
        }
    }
}
