package unnamed;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

/**
 * Follows one region's download. When every required resource is stored, or on an error, the
 * download stops and leaves the registry, and the result (if any) gets one answer: the region
 * with its metadata, or DOWNLOAD_ERROR. A download stopped by an error may be resumed once.
 */
public final class OfflineRegionObserver implements OfflineRegion.OfflineRegionObserver {
    public final AtomicBoolean done;
    public final OfflineRegion region;
    public final MethodChannel.Result result;

    public OfflineRegionObserver(AtomicBoolean done, OfflineRegion region, MethodChannel.Result result, Context context) {
        this.done = done;
        this.region = region;
        this.result = result;
    }

    @Override
    public final void onStatusChanged(OfflineRegionStatus status) {
        if (status.completedResourceCount < status.requiredResourceCount) {
            return;
        }
        region.setDownloadState(OfflineRegion.STATE_INACTIVE);
        OfflineRegionRegistry.entries.remove(region.id);
        if (done.compareAndSet(false, true) && result != null) {
            OfflineRegionRegistry.dispatch(result, new OfflineTask(region, region.metadata, result, 12));
        }
    }

    @Override
    public final void onError(OfflineRegionError error) {
        region.setDownloadState(OfflineRegion.STATE_INACTIVE);
        OfflineRegionRegistry.entries.remove(region.id);
        OfflineRegionRegistry.regionIds.add(region.id);
        if (done.compareAndSet(false, true) && result != null) {
            result.error("DOWNLOAD_ERROR", error.getMessage(), error.getReason());
        }
    }
}
