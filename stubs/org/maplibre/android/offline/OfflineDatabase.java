// Part of the MapLibre Native offline stand-in (org.maplibre.android.offline): the offline
// database, kept as one JSON file in the app's files folder. It holds the regions (definition,
// metadata, the resources each needs and has) and every stored resource by URL with its size.
// Resources that no region holds form the ambient cache.
package org.maplibre.android.offline;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

final class OfflineDatabase {
    static final String FILE_NAME = "mbgl-offline.json";
    static final long DEFAULT_MAXIMUM_AMBIENT_CACHE_SIZE = 50L * 1024 * 1024;

    static final class Region {
        long id;
        OfflineTilePyramidRegionDefinition definition;
        byte[] metadata;
        // At least the style until the download has listed the rest.
        long requiredResourceCount = 1;
        List<String> resources = new ArrayList<>();
    }

    static final class Resource {
        long size;
        boolean stale;
    }

    static final class State {
        long nextId = 1;
        long maximumAmbientCacheSize = DEFAULT_MAXIMUM_AMBIENT_CACHE_SIZE;
        List<Region> regions = new ArrayList<>();
        LinkedHashMap<String, Resource> resources = new LinkedHashMap<>();
    }

    private static final Gson GSON = new Gson();
    private static final HashMap<String, OfflineDatabase> OPEN = new HashMap<>();

    private final File file;
    private State state;

    private OfflineDatabase(File file) {
        this.file = file;
    }

    static synchronized OfflineDatabase open(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        OfflineDatabase database = OPEN.get(file.getAbsolutePath());
        if (database == null) {
            database = new OfflineDatabase(file);
            OPEN.put(file.getAbsolutePath(), database);
        }
        return database;
    }

    // A database is an object that names its regions and resources (fields left out would take
    // their defaults, and any JSON object would pass).
    static State read(File file) throws IOException {
        State read;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement tree = JsonParser.parseReader(reader);
            if (!tree.isJsonObject() || !tree.getAsJsonObject().has("regions") || !tree.getAsJsonObject().has("resources")) {
                throw new IOException("Not an offline database: " + file);
            }
            read = GSON.fromJson(tree, State.class);
        } catch (JsonParseException e) {
            throw new IOException("Not an offline database: " + file + " (" + e.getMessage() + ")");
        }
        if (read == null || read.regions == null || read.resources == null) {
            throw new IOException("Not an offline database: " + file);
        }
        return read;
    }

    private State state() throws IOException {
        if (state == null) {
            state = file.exists() ? read(file) : new State();
        }
        return state;
    }

    // Written to a side file first, so a failed write leaves the old database whole.
    private void save() throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create the folder of " + file);
        }
        File temporary = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temporary), StandardCharsets.UTF_8)) {
            GSON.toJson(state, writer);
        }
        if (!temporary.renameTo(file)) {
            temporary.delete();
            throw new IOException("Cannot write the offline database " + file);
        }
    }

    private Region find(long id) throws IOException {
        for (Region region : state().regions) {
            if (region.id == id) {
                return region;
            }
        }
        throw new IOException("There is no offline region with id " + id);
    }

    synchronized List<Region> listRegions() throws IOException {
        return new ArrayList<>(state().regions);
    }

    synchronized Region createRegion(OfflineTilePyramidRegionDefinition definition, byte[] metadata) throws IOException {
        State current = state();
        Region region = new Region();
        region.id = current.nextId++;
        region.definition = definition;
        region.metadata = metadata;
        current.regions.add(region);
        save();
        return region;
    }

    synchronized void updateMetadata(long id, byte[] metadata) throws IOException {
        find(id).metadata = metadata;
        save();
    }

    // The region's resources stay stored as ambient cache, within its size limit.
    synchronized void deleteRegion(long id) throws IOException {
        state().regions.remove(find(id));
        evictAmbient();
        save();
    }

    synchronized OfflineRegionStatus status(long id) throws IOException {
        Region region = find(id);
        long size = 0;
        for (String url : region.resources) {
            Resource resource = state.resources.get(url);
            if (resource != null) {
                size += resource.size;
            }
        }
        return new OfflineRegionStatus(region.resources.size(), size, region.requiredResourceCount);
    }

    synchronized void setRequiredResourceCount(long id, long count) throws IOException {
        find(id).requiredResourceCount = count;
        save();
    }

    synchronized boolean hasResource(long id, String url) throws IOException {
        return find(id).resources.contains(url);
    }

    // Links a stored resource that is not stale to the region; false when it must be fetched.
    synchronized boolean linkStored(long id, String url) throws IOException {
        Resource resource = state().resources.get(url);
        if (resource == null || resource.stale) {
            return false;
        }
        addToRegion(find(id), url);
        save();
        return true;
    }

    synchronized void putResource(long id, String url, long size) throws IOException {
        Region region = find(id);
        Resource resource = new Resource();
        resource.size = size;
        state.resources.put(url, resource);
        addToRegion(region, url);
        save();
    }

    private static void addToRegion(Region region, String url) {
        if (!region.resources.contains(url)) {
            region.resources.add(url);
        }
    }

    // Adds the regions of another database file under new ids, with the resources they hold.
    synchronized List<Region> merge(File other) throws IOException {
        State source = read(other);
        State current = state();
        List<Region> added = new ArrayList<>();
        for (Region region : source.regions) {
            Region copy = new Region();
            copy.id = current.nextId++;
            copy.definition = region.definition;
            copy.metadata = region.metadata;
            copy.requiredResourceCount = region.requiredResourceCount;
            copy.resources = region.resources == null ? new ArrayList<>() : new ArrayList<>(region.resources);
            for (String url : copy.resources) {
                Resource resource = source.resources.get(url);
                if (resource != null && !current.resources.containsKey(url)) {
                    current.resources.put(url, resource);
                }
            }
            current.regions.add(copy);
            added.add(copy);
        }
        save();
        return added;
    }

    synchronized void reset() throws IOException {
        State fresh = new State();
        // Ids go on from where they were, so a region object of before never names a new region.
        if (state != null) {
            fresh.nextId = state.nextId;
        }
        state = fresh;
        save();
    }

    synchronized void clearAmbientCache() throws IOException {
        state().resources.keySet().removeAll(ambientUrls());
        save();
    }

    // Ambient resources are kept but fetched again before a download uses them.
    synchronized void invalidateAmbientCache() throws IOException {
        for (String url : ambientUrls()) {
            state.resources.get(url).stale = true;
        }
        save();
    }

    synchronized void setMaximumAmbientCacheSize(long size) throws IOException {
        state().maximumAmbientCacheSize = size;
        evictAmbient();
        save();
    }

    private List<String> ambientUrls() throws IOException {
        HashSet<String> held = new HashSet<>();
        for (Region region : state().regions) {
            held.addAll(region.resources);
        }
        List<String> ambient = new ArrayList<>();
        for (String url : state.resources.keySet()) {
            if (!held.contains(url)) {
                ambient.add(url);
            }
        }
        return ambient;
    }

    // Drops the oldest ambient resources until the rest fit the maximum size.
    private void evictAmbient() throws IOException {
        List<String> ambient = ambientUrls();
        long total = 0;
        for (String url : ambient) {
            total += state.resources.get(url).size;
        }
        for (String url : ambient) {
            if (total <= state.maximumAmbientCacheSize) {
                break;
            }
            total -= state.resources.remove(url).size;
        }
    }
}
