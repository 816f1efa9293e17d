package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.maplibre.android.offline.OfflineRegion;

/**
 * A download under way: its region, the result its end answers (null for a resumed download) and
 * the flag set once it has answered.
 */
public final class OfflineRegionEntry {
    public final OfflineRegion region;
    public final MethodChannel.Result result;
    public final AtomicBoolean done;

    public OfflineRegionEntry(OfflineRegion region, MethodChannel.Result result, AtomicBoolean done) {
        this.region = region;
        this.result = result;
        this.done = done;
    }
}
