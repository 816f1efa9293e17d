package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.maplibre.android.offline.OfflineRegion;

/**
 * A download under way, as the registry keeps it by region id: only its presence is read.
 */
public final class OfflineRegionEntry {
    public OfflineRegionEntry(OfflineRegion region, MethodChannel.Result result, AtomicBoolean done) {
    }
}
