package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition;

/**
 * The map plugin as the offline calls reach it: it holds the application's context and runs each
 * offline operation on the app's offline manager, answering through the call's result. Merging a
 * database file goes through CapturingFunction case 0 with this holder.
 */
public final class OfflineOperations {
    public final Context context;

    public OfflineOperations(Context context) {
        this.context = context;
    }

    private OfflineManager manager() {
        return OfflineManager.Companion.getInstance(context);
    }

    /**
     * Creates a region and downloads it. The definition holds mapStyleUrl, bounds as
     * [[south, west], [north, east]], minZoom, maxZoom and pixelRatio; the metadata is kept as its
     * JSON text. The answer comes when the download ends: the region with its metadata, or
     * DOWNLOAD_ERROR.
     */
    public final void downloadRegion(Map definition, Map metadata, MethodChannel.Result result) {
        List bounds = (List) definition.get("bounds");
        List southWest = (List) bounds.get(0);
        List northEast = (List) bounds.get(1);
        OfflineTilePyramidRegionDefinition regionDefinition = new OfflineTilePyramidRegionDefinition(
                (String) definition.get("mapStyleUrl"),
                ((Number) northEast.get(0)).doubleValue(), ((Number) northEast.get(1)).doubleValue(),
                ((Number) southWest.get(0)).doubleValue(), ((Number) southWest.get(1)).doubleValue(),
                ((Number) definition.get("minZoom")).doubleValue(), ((Number) definition.get("maxZoom")).doubleValue(),
                ((Number) definition.get("pixelRatio")).floatValue());
        byte[] metadataBytes = new Gson().toJson(metadata).getBytes(StandardCharsets.UTF_8);
        manager().createOfflineRegion(regionDefinition, metadataBytes, new CreateRegionCallback(result, context));
    }

    // Every region, each as its map with its metadata.
    public final void listRegions(MethodChannel.Result result) {
        manager().listOfflineRegions(new ListAllRegionsCallback(result));
    }

    // The region's status map as JSON.
    public final void regionStatus(long regionId, MethodChannel.Result result) {
        manager().listOfflineRegions(new ListRegionsCallback(result, regionId));
    }

    public final void deleteRegion(long regionId, MethodChannel.Result result) {
        manager().listOfflineRegions(new ListOfflineRegionsResultCallback(result, regionId));
    }

    // Replaces the region's metadata; answers the region's map with the new metadata as JSON.
    public final void updateMetadata(long regionId, Map metadata, MethodChannel.Result result) {
        byte[] metadataBytes = new Gson().toJson(metadata).getBytes(StandardCharsets.UTF_8);
        withRegion(regionId, result, region -> {
            ((OfflineRegion) region).updateMetadata(metadataBytes, new UpdateMetadataCallback((OfflineRegion) region, result));
            return null;
        });
    }

    // Starts again, without a result to answer at its end, a download that stopped on an error.
    public final void resumeDownload(long regionId, MethodChannel.Result result) {
        withRegion(regionId, result, found -> {
            OfflineRegion region = (OfflineRegion) found;
            region.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {
                @Override
                public void onStatus(OfflineRegionStatus status) {
                    OfflineRegionRegistry.dispatch(result, new DeferredTask(region, status, result, context, 1));
                }

                @Override
                public void onError(String error) {
                    result.error("OFFLINE_DATABASE_ERROR", error, null);
                }
            });
            return null;
        });
    }

    public final void resetDatabase(MethodChannel.Result result) {
        manager().resetDatabase(new FileSourceResultCallback(result));
    }

    public final void clearAmbientCache(MethodChannel.Result result) {
        manager().clearAmbientCache(new FileSourceResultCallback(result));
    }

    public final void invalidateAmbientCache(MethodChannel.Result result) {
        manager().invalidateAmbientCache(new FileSourceResultCallback(result));
    }

    public final void setMaximumAmbientCacheSize(long size, MethodChannel.Result result) {
        manager().setMaximumAmbientCacheSize(size, new FileSourceResultCallback(result));
    }

    // Runs action with the region of that id, or answers that there is none.
    private void withRegion(long regionId, MethodChannel.Result result, ObjectFunction action) {
        manager().listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                for (OfflineRegion region : offlineRegions) {
                    if (region.id == regionId) {
                        action.invoke(region);
                        return;
                    }
                }
                OfflineRegionRegistry.replyNotFound(result, regionId);
            }

            @Override
            public void onError(String error) {
                result.error("OFFLINE_DATABASE_ERROR", error, null);
            }
        });
    }
}
