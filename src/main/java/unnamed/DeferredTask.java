package unnamed;

import android.content.Context;

import com.selrinor.record.record.bluetooth.BluetoothManager;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;

/**
 * kind selects the task: 0 makes the Bluetooth call, and any other value handles an offline
 * region status.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int mode = this.kind;
        Object firstArg = this.first;
        Object secondArg = this.second;
        switch (mode) {
            case 0:
                BluetoothManager.selectAndReport((BluetoothDevice) firstArg, (BluetoothManager) secondArg, (BluetoothCallback) this.third, (BluetoothContext) this.fourth);
                return;
            default:
                OfflineRegion offlineRegion = (OfflineRegion) firstArg;
                OfflineRegionStatus offlineRegionStatus = (OfflineRegionStatus) secondArg;
                MethodChannel.Result result = (MethodChannel.Result) this.third;
                Context context = (Context) this.fourth;
                HashSet regionIds = OfflineRegionRegistry.regionIds;
                long regionId = offlineRegion.id;
                // remove succeeds only once per id, so only the first run for a pending region can
                // start it.
                if (regionIds.remove(regionId)) {
                    // Continues only when the completed count is below the required count and no
                    // entry exists yet for this region.
                    if (offlineRegionStatus.completedResourceCount < offlineRegionStatus.requiredResourceCount) {
                        HashMap entries = OfflineRegionRegistry.entries;
                        if (!entries.containsKey(regionId)) {
                            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                            // The entry is stored before the region is observed and started, so a
                            // later run finds it and does not start the region again.
                            entries.put(regionId, new OfflineRegionEntry(offlineRegion, null, atomicBoolean));
                            offlineRegion.setObserver(new OfflineRegionObserver(atomicBoolean, offlineRegion, null, context));
                            offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
                            result.success(null);
                            return;
                        }
                    }
                }
                // Every other path still replies success(null), so each channel call gets exactly
                // one reply.
                result.success(null);
                return;
        }
    }
}
