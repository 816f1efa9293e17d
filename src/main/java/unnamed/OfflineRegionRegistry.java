package unnamed;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition;

/**
 * The map plugin's offline state: the downloads it runs and the regions whose download stopped
 * on an error, and the maps and replies that describe regions.
 */
public final class OfflineRegionRegistry {
    // The OfflineRegionEntry of each download under way, by region id.
    public static final HashMap entries = new HashMap();
    // The same map, under the name a task reads it by.
    public static final HashMap regions = entries;
    // Ids of regions whose download stopped on an error; each may be resumed once.
    public static final HashSet regionIds = new HashSet();

    private OfflineRegionRegistry() {
    }

    // Runs a reply task; a failure inside it becomes the error reply, when there is a result.
    public static void dispatch(MethodChannel.Result result, Runnable task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            if (result != null) {
                result.error("OFFLINE_DATABASE_ERROR", e.getMessage(), null);
            }
        }
    }

    public static void sendRegions(MethodChannel.Result result, Runnable task) {
        dispatch(result, task);
    }

    public static void replyNotFound(MethodChannel.Result result, long regionId) {
        result.error("REGION_NOT_FOUND", "There is no offline region with id " + regionId, null);
    }

    /**
     * The region's id and definition: style URL, bounds as [[south, west], [north, east]], zoom
     * range and pixel ratio.
     */
    public static HashMap regionToMap(OfflineRegion region) {
        OfflineTilePyramidRegionDefinition definition = region.definition;
        ArrayList bounds = new ArrayList();
        bounds.add(Lists.listOf(definition.latSouth, definition.lonWest));
        bounds.add(Lists.listOf(definition.latNorth, definition.lonEast));
        HashMap definitionMap = new HashMap();
        definitionMap.put("mapStyleUrl", definition.styleURL);
        definitionMap.put("bounds", bounds);
        definitionMap.put("minZoom", definition.minZoom);
        definitionMap.put("maxZoom", definition.maxZoom);
        definitionMap.put("pixelRatio", (double) definition.pixelRatio);
        HashMap map = new HashMap();
        map.put("id", region.id);
        map.put("definition", definitionMap);
        return map;
    }

    // Metadata is stored as JSON text; null or empty metadata gives null.
    public static Object decodeMetadata(byte[] metadata) {
        if (metadata == null) {
            return null;
        }
        return new Gson().fromJson(new String(metadata, StandardCharsets.UTF_8), Object.class);
    }

    // Each region's map with its metadata, in the order given.
    public static ArrayList regionsToList(OfflineRegion[] offlineRegions) {
        ArrayList list = new ArrayList();
        for (OfflineRegion region : offlineRegions) {
            HashMap map = regionToMap(region);
            map.put("metadata", decodeMetadata(region.metadata));
            list.add(map);
        }
        return list;
    }
}
