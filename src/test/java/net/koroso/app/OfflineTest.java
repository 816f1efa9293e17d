/*
 * Drives the offline region channel and the HTTP client settings end to end against a local
 * HttpServer, calling them the way the Flutter side does. setUp clears the static region registry
 * and restores the default HTTP config and client, because those statics outlive a single test. It
 * then starts a server that counts hits per path, records the X-Token header of the latest
 * request, and serves a tile body or the style with BASE pointed at itself. Tests call
 * OfflineChannel with named arguments, parse JSON answers with Gson, and read the on-disk
 * mbgl-offline.json to check the ambient cache.
 */
package net.koroso.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.module.http.HttpRequestUtil;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.ClientConfigs;
import unnamed.HttpConfig;
import unnamed.HttpRequestTransformer;
import unnamed.MapChannels;
import unnamed.OfflineChannel;
import unnamed.OfflineRegionRegistry;

/**
 * Offline regions and the map's HTTP settings, called from the start as the Flutter side calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    // One raster source: at zoom 0 and 1 the bounds below lie in one tile each.
    static final String STYLE = "{\"version\":8,\"sources\":{\"s\":{\"type\":\"raster\",\"tiles\":[\"BASE/t/{z}/{x}/{y}.png\"],\"maxzoom\":1}},\"layers\":[]}";

    /**
     * Request counts per path, kept in a concurrent map because the server answers requests on its
     * own threads.
     */
    final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    /**
     * X-Token header of the latest request, or null when it had none; volatile because the server
     * thread writes it and the test thread reads it.
     */
    volatile String token;
    HttpServer server;
    String base;
    FlutterSide flutter;

    @Before
    public void setUp() throws Exception {
        OfflineRegionRegistry.entries.clear();
        OfflineRegionRegistry.regionIds.clear();
        ClientConfigs.currentConfig = HttpConfig.DEFAULT;
        HttpRequestUtil.setOkHttpClient(null);
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // /flaky.json fails once (503, its body sent 300 ms late), then serves the style.
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The count is taken before answering, so n is 1 on the first request to a path.
            int n = hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            token = ex.getRequestHeaders().getFirst("X-Token");
            // Paths ending in .png get the 4-byte body "tile"; every other path gets the style,
            // whose tile URL points back at this server.
            byte[] body = (path.endsWith(".png") ? "tile" : STYLE.replace("BASE", base)).getBytes();
            // Only the first request to /flaky.json fails; later ones serve the style.
            boolean failing = path.equals("/flaky.json") && n == 1;
            ex.sendResponseHeaders(failing ? 503 : 200, body.length);
            if (failing) {
                // Flushing sends the 503 headers before the body, so the client sees the error
                // status while the body is still 300 ms away.
                ex.getResponseBody().flush();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        flutter = FlutterSide.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Pairs namedArgs as key, value, key, value into one map; the count must be even or the loop
     * reads past the end.
     */
    Object call(String method, Object... namedArgs) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < namedArgs.length; i += 2) {
            args.put((String) namedArgs[i], namedArgs[i + 1]);
        }
        return flutter.invoke(OfflineChannel.CHANNEL, method, args);
    }

    /**
     * Asserts the call throws FlutterException and returns it, so tests can check its code,
     * message and details.
     */
    FlutterException error(String method, Object... namedArgs) {
        return assertThrows(method, FlutterException.class, () -> call(method, namedArgs));
    }

    /**
     * Gson turns JSON numbers in a raw Map into Double, which is why ids read from these maps are
     * cast to Double.
     */
    static Map json(Object text) {
        return new Gson().fromJson((String) text, Map.class);
    }

    /**
     * The bounds from 10,10 to 20,20 at zoom 0 to 1 fall in one tile per zoom level.
     */
    Map download(String style, Map metadata) {
        Map definition = Map.of("mapStyleUrl", base + style, "bounds", List.of(List.of(10.0, 10.0), List.of(20.0, 20.0)),
                "minZoom", 0.0, "maxZoom", 1.0, "pixelRatio", 1.0);
        return json(call("downloadRegion", "definition", definition, "metadata", metadata));
    }

    /**
     * Reads the database file the offline code keeps in the app's files directory and returns its
     * resources map, keyed by URL.
     */
    Map resources() throws Exception {
        File file = new File(flutter.activity.getApplicationContext().getFilesDir(), "mbgl-offline.json");
        return (Map) json(new String(Files.readAllBytes(file.toPath()))).get("resources");
    }

    @Test
    public void downloadListStatusUpdateAndDelete() {
        Map region = download("/style.json", Map.of("name", "home"));
        assertEquals(Map.of("name", "home"), region.get("metadata"));
        Map definition = (Map) region.get("definition");
        assertEquals(base + "/style.json", definition.get("mapStyleUrl"));
        assertEquals(List.of(List.of(10.0, 10.0), List.of(20.0, 20.0)), definition.get("bounds"));
        // The id comes back as a Double from the JSON text and is narrowed to long for the later
        // calls.
        long id = ((Double) region.get("id")).longValue();
        // A finished download leaves no entry behind in the registry.
        assertTrue(OfflineRegionRegistry.entries.isEmpty());
        // The style and one tile at each zoom level.
        assertEquals(Map.of("completedResourceCount", 3.0, "requiredResourceCount", 3.0, "isComplete", true,
                "completedResourceSize", STYLE.replace("BASE", base).length() + 8.0, "downloadProgress", 100.0),
                json(call("regionStatus", "id", id)));
        Map listed = (Map) ((List) call("listRegions")).get(0);
        // listRegions answers maps directly rather than JSON text, so the id here is a Long and
        // compares equal to the long id.
        assertEquals(id, listed.get("id"));
        assertEquals(Map.of("name", "home"), listed.get("metadata"));

        assertEquals(Map.of("name", "work"), json(call("updateMetadata", "id", id, "metadata", Map.of("name", "work"))).get("metadata"));
        assertEquals(Map.of("name", "work"), ((Map) ((List) call("listRegions")).get(0)).get("metadata"));
        assertNull(call("deleteRegion", "id", id));
        assertEquals(List.of(), call("listRegions"));
    }

    @Test
    public void aFailedDownloadAnswersItsErrorAndResumesOnce() throws Exception {
        // The 503 on the style fails the download with DOWNLOAD_ERROR and details "Server". The
        // region still stays listed, incomplete at 0 progress.
        FlutterException failed = assertThrows(FlutterException.class, () -> download("/flaky.json", Map.of()));
        assertEquals("DOWNLOAD_ERROR", failed.code);
        assertEquals("Server", failed.details);
        long id = (Long) ((Map) ((List) call("listRegions")).get(0)).get("id");
        Map status = json(call("regionStatus", "id", id));
        assertEquals(false, status.get("isComplete"));
        assertEquals(0.0, status.get("downloadProgress"));

        // Two resumes in a row: both answer null and leave no region id in the registry.
        assertNull(call("resumeDownload", "id", id));
        assertNull(call("resumeDownload", "id", id));
        assertTrue(OfflineRegionRegistry.regionIds.isEmpty());
        // Polls every 20 ms, up to 1000 times, until the status reports complete.
        for (int i = 0; i < 1000 && !Boolean.TRUE.equals(status.get("isComplete")); i++) {
            Thread.sleep(20);
            status = json(call("regionStatus", "id", id));
        }
        assertEquals(3.0, status.get("completedResourceCount"));
        // Two hits in all: the failed first request and one from resuming, so the second resume
        // fetched nothing more.
        assertEquals(2, hits.get("/flaky.json").get());
    }

    @Test
    public void mergeADatabaseFileAndReset() throws Exception {
        File other = new File(flutter.activity.getCacheDir(), "other.json");
        // One region with id 70 whose metadata is given as a list of bytes; it is read back as an
        // empty map.
        Files.write(other.toPath(), ("{\"regions\":[{\"id\":70,\"definition\":{\"styleURL\":\"s\",\"latNorth\":2,\"lonEast\":3,"
                + "\"latSouth\":0,\"lonWest\":1,\"minZoom\":0,\"maxZoom\":5,\"pixelRatio\":1},\"metadata\":[123,125]}],\"resources\":{}}").getBytes());
        List merged = (List) call("mergeOfflineDatabase", "path", other.getPath());
        Map region = (Map) merged.get(0);
        assertEquals(Map.of(), region.get("metadata"));
        // Bounds come from latSouth, lonWest and latNorth, lonEast: 0, 1 and 2, 3.
        assertEquals(List.of(List.of(0.0, 1.0), List.of(2.0, 3.0)), ((Map) region.get("definition")).get("bounds"));
        // The merged region gets a new id below 70 instead of keeping the file's.
        assertTrue((Long) region.get("id") < 70);
        assertEquals(merged, call("listRegions"));

        // A missing file, a JSON array and a style document are each rejected with
        // OFFLINE_DATABASE_ERROR.
        assertEquals("OFFLINE_DATABASE_ERROR", error("mergeOfflineDatabase", "path", other.getPath() + ".none").code);
        for (String notADatabase : new String[] {"[]", "{\"version\":8,\"layers\":[]}"}) {
            Files.write(other.toPath(), notADatabase.getBytes());
            assertEquals("OFFLINE_DATABASE_ERROR", error("mergeOfflineDatabase", "path", other.getPath()).code);
        }

        assertNull(call("resetDatabase"));
        assertEquals(List.of(), call("listRegions"));
    }

    @Test
    public void ambientCache() throws Exception {
        assertNull(call("deleteRegion", "id", ((Double) download("/style.json", Map.of()).get("id")).longValue()));
        // The deleted region's resources stay as the ambient cache; the oldest go first.
        assertEquals(3, resources().size());
        // With a limit of 8 only the two 4-byte tiles fit, 4 + 4 = 8, so the larger style is
        // evicted.
        assertNull(call("setMaximumAmbientCacheSize", "size", 8));
        assertEquals(Set.of(base + "/t/0/0/0.png", base + "/t/1/1/0.png"), resources().keySet());
        assertNull(call("invalidateAmbientCache"));
        // Invalidating keeps each entry and its size of 4 but marks it stale.
        assertEquals(Map.of("size", 4.0, "stale", true), resources().get(base + "/t/0/0/0.png"));
        assertNull(call("clearAmbientCache"));
        assertEquals(Map.of(), resources());
    }

    @Test
    public void errorPaths() throws Exception {
        File database = new File(flutter.activity.getApplicationContext().getFilesDir(), "mbgl-offline.json");
        // A lone "x" is not valid JSON, so every method that reads the database fails.
        Files.write(database.toPath(), "x".getBytes());
        for (String method : new String[] {"listRegions", "downloadRegion", "regionStatus", "deleteRegion", "updateMetadata",
                "resumeDownload", "clearAmbientCache", "invalidateAmbientCache", "setMaximumAmbientCacheSize"}) {
            FlutterException e = method.equals("downloadRegion") ? assertThrows(FlutterException.class, () -> download("/style.json", Map.of()))
                    : error(method, "id", 1, "metadata", Map.of(), "size", 1);
            assertEquals(method, "OFFLINE_DATABASE_ERROR", e.code);
        }
        // A reset writes a new database over the bad one.
        assertNull(call("resetDatabase"));
        assertEquals(List.of(), call("listRegions"));
        // Id 9 does not exist in the fresh database, so each per-region method answers
        // REGION_NOT_FOUND.
        for (String method : new String[] {"regionStatus", "deleteRegion", "updateMetadata", "resumeDownload"}) {
            assertEquals(method, "REGION_NOT_FOUND", error(method, "id", 9, "metadata", Map.of()).code);
        }
    }

    String headerAt(String url) throws Exception {
        // Setting "none" first means a value left by an earlier request cannot pass for this one;
        // the handler overwrites it with the header or null.
        token = "none";
        try (Response response = HttpRequestUtil.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
        return token;
    }

    /**
     * Sent through the map host API rather than the offline channel, so the reply is a one-element
     * list.
     */
    List setHeaders(Map headers, List filters) {
        return flutter.map(MapChannels.HOST_API, "setHttpHeaders", headers, filters);
    }

    @Test
    public void httpHeadersWithUrlFilters() throws Exception {
        // Reaches the same server under a different host name, which the filter below does not
        // match.
        String otherHost = base.replace("127.0.0.1", "localhost");
        // The filter is a regular expression matched against the host alone.
        assertEquals(Collections.singletonList(null), setHeaders(Map.of("X-Token", "t"), List.of("^127\\.0\\.0\\.1$")));
        assertEquals("t", headerAt(base + "/a"));
        // Another host gets only the global headers: none.
        assertNull(headerAt(otherHost + "/a"));
        // An invalid pattern is logged and matches no host.
        setHeaders(Map.of("X-Token", "t"), List.of("("));
        assertNull(headerAt(base + "/a"));
        // The logged message includes the rejected pattern.
        assertTrue(ShadowLog.getLogsForTag("MapLibreHttpRequestUtil").get(0).msg.contains("("));
        // Without filters every host matches.
        setHeaders(Map.of("X-Token", "u"), List.of());
        assertEquals("u", headerAt(otherHost + "/a"));
    }

    @Test
    public void httpLimits() {
        assertEquals("maxRequests must be >= 1 (got 0)", error("setHttpLimits", "maxRequests", 0).getMessage());
        // 2147483648 is one past the largest int, so the per-host limit is rejected.
        FlutterException tooMany = error("setHttpLimits", "maxRequests", 5, "maxRequestsPerHost", 2147483648L);
        assertEquals("INVALID_ARGUMENT", tooMany.code);
        assertEquals("maxRequestsPerHost must be <= 2147483647 (got 2147483648)", tooMany.getMessage());
        assertNull(call("setHttpLimits", "maxRequests", 5, "maxRequestsPerHost", 3));
        OkHttpClient client = HttpRequestUtil.getOkHttpClient();
        assertEquals(5, client.dispatcher().getMaxRequests());
        assertEquals(3, client.dispatcher().getMaxRequestsPerHost());

        // A limit below 1 past the channel's check: the client is not built, the old one stays.
        HttpConfig config = ClientConfigs.currentConfig;
        // One-slot array so the anonymous Result can record which callback ran.
        String[] answer = new String[1];
        ClientConfigs.updateConfig(new HttpRequestTransformer(1, 0L, null), new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = "success";
            }

            public void error(String code, String message, Object details) {
                answer[0] = code;
            }

            public void notImplemented() {
            }
        });
        // Building the client failed, so the result is answered with HTTP_CLIENT_ERROR, and both
        // the config and the client remain the same objects.
        assertEquals("HTTP_CLIENT_ERROR", answer[0]);
        assertSame(config, ClientConfigs.currentConfig);
        assertSame(client, HttpRequestUtil.getOkHttpClient());
    }
}
