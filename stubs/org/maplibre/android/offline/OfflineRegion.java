// Stand-in for MapLibre Native's offline region (org.maplibre.android.offline): a region of the
// offline database, its status, deletion, metadata and download. A download fetches the style,
// the tile sets it names, their tiles over the region's bounds and zoom range, and the sprite,
// through the map's HTTP layer, and stores each resource with its size. Answers are posted on the
// main looper as the app's tasks that carry the callback.
package org.maplibre.android.offline;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.maplibre.android.module.http.HttpRequestUtil;
import org.maplibre.android.storage.FileSource;

import unnamed.MapTaskRunner;
import unnamed.OfflineTask;

public final class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    public interface OfflineRegionStatusCallback {
        void onStatus(OfflineRegionStatus status);

        void onError(String error);
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }

    public interface OfflineRegionUpdateMetadataCallback {
        void onUpdate(byte[] metadata);

        void onError(String error);
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);
    }

    public final long id;
    public final OfflineTilePyramidRegionDefinition definition;
    public byte[] metadata;
    public final FileSource fileSource;
    public boolean isDeleted;

    private final OfflineManager manager;
    private OfflineRegionObserver observer;
    private int downloadState;
    private Thread download;

    OfflineRegion(OfflineManager manager, long id, OfflineTilePyramidRegionDefinition definition, byte[] metadata) {
        this.manager = manager;
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
        this.fileSource = manager.fileSource;
    }

    public void getStatus(OfflineRegionStatusCallback callback) {
        try {
            // The database is read on the calling thread here, and only the answer is posted.
            // MapLibre runs the query off the caller's thread.
            manager.post(new OfflineTask(this, callback, manager.database.status(id), 15));
        } catch (IOException e) {
            manager.post(new OfflineTask(this, callback, e.getMessage(), 14));
        }
    }

    // A running download stops.
    public void delete(OfflineRegionDeleteCallback callback) {
        isDeleted = true;
        setDownloadState(STATE_INACTIVE);
        try {
            manager.database.deleteRegion(id);
            manager.post(new MapTaskRunner(17, this, callback));
        } catch (IOException e) {
            manager.post(new OfflineTask(this, callback, e.getMessage(), 13));
        }
    }

    // STATE_ACTIVE starts the download afresh, STATE_INACTIVE stops it. A thread of before that is
    // still ending is no longer the download: it stops at its next step and reports nothing.
    public synchronized void setDownloadState(int state) {
        if (state == STATE_ACTIVE && downloadState != STATE_ACTIVE && !isDeleted) {
            downloadState = STATE_ACTIVE;
            download = new Thread(this::download, "offline-region-" + id);
            download.start();
        } else if (state == STATE_INACTIVE && downloadState == STATE_ACTIVE) {
            downloadState = STATE_INACTIVE;
        }
    }

    // The observer told of the download's status and errors.
    public synchronized void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public void updateMetadata(byte[] metadata, OfflineRegionUpdateMetadataCallback callback) {
        try {
            manager.database.updateMetadata(id, metadata);
            manager.post(new OfflineTask(this, metadata, callback, 16));
        } catch (IOException e) {
            manager.post(new MapTaskRunner(20, callback, e.getMessage()));
        }
    }

    // Releases the region object: the manager no longer hands it out.
    @Override
    public void finalize() throws Throwable {
        manager.release(this);
    }

    private synchronized boolean running() {
        return downloadState == STATE_ACTIVE && !isDeleted && download == Thread.currentThread();
    }

    private void download() {
        try {
            downloadResources();
        } finally {
            synchronized (this) {
                if (download == Thread.currentThread()) {
                    download = null;
                }
            }
        }
    }

    /**
     * Unlike MapLibre, this download fetches no glyphs for the style's fonts. It also ends at the
     * first resource that fails, where MapLibre reports the error and keeps trying.
     */
    private void downloadResources() {
        // The style and tile sets read before the count is known; stored once it is, so that the
        // region is not complete in between.
        Map<String, Integer> fetched = new LinkedHashMap<>();
        LinkedHashSet<String> resources = new LinkedHashSet<>();
        try {
            String styleUrl = definition.styleURL;
            byte[] styleBody = fetch(styleUrl, false);
            if (styleBody == null) {
                return;
            }
            fetched.put(styleUrl, styleBody.length);
            JsonObject style = JsonParser.parseString(new String(styleBody, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject sources = style.has("sources") ? style.getAsJsonObject("sources") : new JsonObject();
            for (Map.Entry<String, JsonElement> entry : sources.entrySet()) {
                JsonObject source = entry.getValue().getAsJsonObject();
                String type = source.has("type") ? source.get("type").getAsString() : "";
                if (type.equals("vector") || type.equals("raster") || type.equals("raster-dem")) {
                    JsonObject tileSet = source;
                    String base = styleUrl;
                    if (!source.has("tiles") && source.has("url")) {
                        base = resolve(styleUrl, source.get("url").getAsString());
                        if (!running()) {
                            return;
                        }
                        byte[] tileJson = fetch(base, false);
                        if (tileJson == null) {
                            return;
                        }
                        fetched.put(base, tileJson.length);
                        tileSet = JsonParser.parseString(new String(tileJson, StandardCharsets.UTF_8)).getAsJsonObject();
                    }
                    addTiles(resources, tileSet, base, !type.equals("vector"));
                } else if ((type.equals("geojson") && source.has("data") && source.get("data").isJsonPrimitive())) {
                    resources.add(resolve(styleUrl, source.get("data").getAsString()));
                } else if (type.equals("image") && source.has("url")) {
                    resources.add(resolve(styleUrl, source.get("url").getAsString()));
                }
            }
            if (style.has("sprite") && style.get("sprite").isJsonPrimitive()) {
                String sprite = resolve(styleUrl, style.get("sprite").getAsString()) + (definition.pixelRatio > 1 ? "@2x" : "");
                resources.add(sprite + ".json");
                resources.add(sprite + ".png");
            }
            resources.removeAll(fetched.keySet());
            manager.database.setRequiredResourceCount(id, fetched.size() + resources.size());
            for (Map.Entry<String, Integer> entry : fetched.entrySet()) {
                manager.database.putResource(id, entry.getKey(), entry.getValue());
            }
            postStatus();
            // Resources are fetched one after another on this single thread, whereas MapLibre
            // keeps several requests open at once.
            for (String url : resources) {
                if (!running()) {
                    return;
                }
                if (manager.database.hasResource(id, url)) {
                    continue;
                }
                if (!manager.database.linkStored(id, url) && fetch(url, true) == null) {
                    return;
                }
                postStatus();
            }
        } catch (IOException e) {
            postError("Other", e.getMessage());
        } catch (RuntimeException e) {
            postError("Other", "Cannot read the resources of " + definition.styleURL + ": " + e.getMessage());
        }
    }

    // Fetches one resource and stores it when asked; null after posting the error when it failed.
    private byte[] fetch(String url, boolean store) throws IOException {
        byte[] body;
        try (Response response = HttpRequestUtil.execute(url)) {
            if (!response.isSuccessful()) {
                postError(response.code() == 404 ? "NotFound" : "Server", "HTTP status code " + response.code() + " for " + url);
                return null;
            }
            ResponseBody responseBody = response.body();
            body = responseBody == null ? new byte[0] : responseBody.bytes();
        } catch (IOException | IllegalArgumentException e) {
            postError("Connection", "Cannot fetch " + url + ": " + e.getMessage());
            return null;
        }
        if (store) {
            // Only the byte count reaches the database, not the body, while MapLibre stores the
            // resource data itself.
            manager.database.putResource(id, url, body.length);
        }
        return body;
    }

    // The tiles of a tile set that cover the region, at the zoom levels both allow.
    private void addTiles(LinkedHashSet<String> resources, JsonObject tileSet, String base, boolean raster) {
        JsonArray tiles = tileSet.getAsJsonArray("tiles");
        if (tiles == null || tiles.size() == 0) {
            return;
        }
        String template = tiles.get(0).getAsString();
        double sourceMin = tileSet.has("minzoom") ? tileSet.get("minzoom").getAsDouble() : 0;
        double sourceMax = tileSet.has("maxzoom") ? tileSet.get("maxzoom").getAsDouble() : 22;
        boolean tms = tileSet.has("scheme") && tileSet.get("scheme").getAsString().equals("tms");
        int minZoom = (int) Math.max(Math.floor(definition.minZoom), sourceMin);
        int maxZoom = (int) Math.min(Math.ceil(definition.maxZoom), sourceMax);
        String ratio = raster && definition.pixelRatio > 1 ? "@2x" : "";
        for (int z = minZoom; z <= maxZoom; z++) {
            int n = 1 << z;
            int x0 = tileX(definition.lonWest, n);
            int x1 = tileX(definition.lonEast, n);
            int y0 = tileY(definition.latNorth, n);
            int y1 = tileY(definition.latSouth, n);
            for (int x = x0; x <= x1; x++) {
                for (int y = y0; y <= y1; y++) {
                    String url = template.replace("{z}", String.valueOf(z)).replace("{x}", String.valueOf(x))
                            .replace("{y}", String.valueOf(tms ? n - 1 - y : y)).replace("{ratio}", ratio);
                    resources.add(resolve(base, url));
                }
            }
        }
    }

    private static int tileX(double lon, int n) {
        int x = (int) Math.floor((lon + 180.0) / 360.0 * n);
        return Math.max(0, Math.min(n - 1, x));
    }

    // Web Mercator rows, with latitudes beyond the projection's limit clamped to it.
    private static int tileY(double lat, int n) {
        double rad = Math.toRadians(Math.max(-85.0511287798, Math.min(85.0511287798, lat)));
        int y = (int) Math.floor((1.0 - Math.log(Math.tan(rad) + 1.0 / Math.cos(rad)) / Math.PI) / 2.0 * n);
        return Math.max(0, Math.min(n - 1, y));
    }

    // A relative URL is taken against the URL of the document that names it.
    private static String resolve(String base, String url) {
        if (url.contains("://")) {
            return url;
        }
        HttpUrl baseUrl = HttpUrl.parse(base);
        HttpUrl resolved = baseUrl == null ? null : baseUrl.resolve(url);
        return resolved == null ? url : resolved.toString();
    }

    private void postStatus() throws IOException {
        OfflineRegionObserver current;
        synchronized (this) {
            current = observer;
        }
        if (current != null) {
            manager.post(new MapTaskRunner(19, current, manager.database.status(id)));
        }
    }

    private void postError(String reason, String message) {
        OfflineRegionObserver current;
        synchronized (this) {
            current = download == Thread.currentThread() ? observer : null;
        }
        if (current != null) {
            manager.post(new MapTaskRunner(18, current, new OfflineRegionError(reason, message)));
        }
    }
}
