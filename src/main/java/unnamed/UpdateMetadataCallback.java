/*
 * Turns the outcome of an offline region metadata update into a method channel reply.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineRegion;

/**
 * Answers a metadata update: the region's map with its new metadata.
 */
public final class UpdateMetadataCallback implements OfflineRegion.OfflineRegionUpdateMetadataCallback {
    public final OfflineRegion region;
    public final MethodChannel.Result result;

    public UpdateMetadataCallback(OfflineRegion region, MethodChannel.Result result) {
        this.region = region;
        this.result = result;
    }

    @Override
    public final void onUpdate(byte[] metadata) {
        // On success, the region, its new metadata bytes and the result go to an OfflineTask of
        // kind 12, dispatched through OfflineRegionRegistry, and the reply is made there.
        OfflineRegionRegistry.dispatch(result, new OfflineTask(region, metadata, result, 12));
    }

    @Override
    public final void onError(String error) {
        // A failure replies OFFLINE_DATABASE_ERROR with the error text as its message.
        result.error("OFFLINE_DATABASE_ERROR", error, null);
    }
}
