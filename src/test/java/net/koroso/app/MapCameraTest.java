/*
 * Checks the map's camera, screen projection, snapshots, clicks, layer filters and log sessions on
 * a 400 x 600 dp screen at density 2, so the view is 800 x 1200 pixels. Most tests start the app,
 * send pigeon messages through FlutterSide.map or sendRaw, and read the resulting state from the
 * controller's MapLibreMap. Animated answers are released by advancing the main looper's clock.
 * Snapshot checks decode the returned PNG and sample its pixels to find the logo and the
 * attribution text.
 */
package net.koroso.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.log.Logger;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.FillExtrusionLayer;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.HeatmapLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.*;

/** Issue 5: camera, screen projection, snapshot, clicks, layer filters, logging (density 2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapCameraTest {
    /**
     * Builds the pigeon channel name for one method of an API, as sendRaw needs when a test has to
     * hold an answer before it arrives.
     */
    static String channel(String api, String method) {
        return MapChannels.channelName(api, method);
    }

    @Test
    public void cameraToBoundsFitsThePaddedCornersOrAnswersItsError() {
        FlutterSide flutter = FlutterSide.start();
        MapLibreMap map = flutter.activity.mapApi.controller.map;
        String host = MapChannels.HOST_API;
        // Two corners (latitude, longitude) and a padding: logical pixels, 32 on screen.
        assertEquals(Arrays.asList((Object) null), flutter.map(host, "moveCameraToBounds", 10.0, 5.0, 30.0, 20.0, 16L));
        // With 16 logical pixels of padding at density 2, each fitted edge sits 32 physical pixels
        // inside the 800-pixel width, so x runs from 32 to 800 - 32 = 768.
        PointF southWest = map.projection.toScreenLocation(new LatLng(10, 5));
        PointF northEast = map.projection.toScreenLocation(new LatLng(30, 20));
        // The 800 x 1200 view is filled across within the padding and centred down.
        assertEquals(32, southWest.x, 0.5);
        assertEquals(768, northEast.x, 0.5);
        // The two y values summing to 1200 puts their midpoint at 600, the vertical centre.
        // Because northEast.y is still more than 32, the width limited the fit and the height did
        // not.
        assertEquals(1200, southWest.y + northEast.y, 0.5);
        assertTrue(northEast.y > 32);

        Object camera = map.transform.getCameraPosition();
        String[] errors = {"Invalid coordinates: latitude and longitude must be finite numbers.",
                "Latitude must be within -90 and 90.", "Padding 4294967296 does not fit in 32 bits."};
        // Each row breaks one rule: a NaN latitude, a latitude of 95, and a padding of 2^32, which
        // is one past the 32-bit range.
        Object[][] calls = {{Double.NaN, 5.0, 30.0, 20.0, 16L}, {10.0, 5.0, 95.0, 20.0, 16L}, {10.0, 5.0, 30.0, 20.0, 1L << 32}};
        for (int i = 0; i < calls.length; i++) {
            assertEquals(Arrays.asList("INVALID_ARGUMENT", errors[i], null), flutter.map(host, "moveCameraToBounds", calls[i]));
            // The same camera object after each failure shows that a rejected call leaves the
            // camera untouched.
            assertSame(camera, map.transform.getCameraPosition());
        }
    }

    @Test
    public void moveCameraAnswersThePositionWhileTrackingAndAnimateAnswersDoneOrCancelled() {
        FlutterSide flutter = FlutterSide.start();
        String host = MapChannels.HOST_API;
        MapLibreMap map = flutter.activity.mapApi.controller.map;
        assertEquals(Arrays.asList((Object) null), flutter.map(host, "moveCamera", new PointChange(new GeoPoint(10, 20))));
        assertEquals(new LatLng(10, 20), map.transform.getCameraPosition().target);
        assertEquals(Arrays.asList((Object) null), flutter.map(host, "setCameraTracking", true));
        // Once tracking is on, moveCamera answers the new position (bearing 0, target, tilt 0,
        // zoom 5) instead of the empty success reply.
        assertEquals(Arrays.asList(new CameraPositionValue(0, new GeoPoint(10, 20), 0, 5)), flutter.map(host, "moveCamera", new ZoomTo(5)));

        // animateCamera takes 300 ms; a camera change before then cancels it.
        FlutterSide.Answer done = flutter.sendRaw(channel(host, "animateCamera"), MapLibreMapFlutterApi.CODEC.encodeMessage(Arrays.asList(new ZoomTo(7))));
        // After 299 ms the animation is still running, so no answer has been sent. One more
        // millisecond completes it, and the answer is [true].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertTrue(!done.done());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(true), MapLibreMapFlutterApi.CODEC.decodeMessage(done.raw()));
        assertEquals(7, map.transform.getCameraPosition().zoom, 0);
        FlutterSide.Answer cancelled = flutter.sendRaw(channel(host, "animateCamera"), MapLibreMapFlutterApi.CODEC.encodeMessage(Arrays.asList(new ZoomTo(9))));
        // A camera change while the zoom-9 animation runs cancels it: its answer is [false], and
        // the zoom left is the move's 3, not 9.
        flutter.map(host, "moveCamera", new ZoomTo(3));
        assertEquals(Arrays.asList(false), MapLibreMapFlutterApi.CODEC.decodeMessage(cancelled.raw()));
        assertEquals(3, map.transform.getCameraPosition().zoom, 0);
    }

    @Test
    public void screenLocationsAreLogicalPixelsAndAnInvalidPairConvertsNothing() {
        FlutterSide flutter = FlutterSide.start();
        // Camera at 0, 0, zoom 0: the world is 1024 screen pixels wide, the view 800 x 1200.
        List reply = flutter.map(MapChannels.HOST_API, "toScreenLocations", new double[] {0, 0, 0, 90});
        // The input is flat latitude/longitude pairs and the output is flat x/y pairs in logical
        // pixels. The centre (0, 0) maps to 400, 600 physical, which is 200, 300 logical.
        // Longitude 90 is a quarter of the 1024-pixel world, so it lies 256 physical (128 logical)
        // to the right, at 328.
        assertArrayEquals(new double[] {200, 300, 328, 300}, (double[]) reply.get(0), 1e-3);
        // A NaN in the second pair fails the whole call with a three-element error, and no partial
        // list of points is returned.
        reply = flutter.map(MapChannels.HOST_API, "toScreenLocations", new double[] {0, 0, Double.NaN, 0});
        assertEquals(3, reply.size());
        assertEquals("INVALID_ARGUMENT", reply.get(0));
    }

    @Test
    public void aValueSettingReachesTheController() {
        FlutterSide flutter = FlutterSide.start();
        // setValue answers an empty success reply and stores its argument on the controller
        // unchanged.
        assertEquals(Arrays.asList((Object) null), flutter.map(MapChannels.HOST_API, "setValue", "value"));
        assertEquals("value", flutter.activity.mapApi.controller.value);
    }

    /**
     * A style template whose single raster source carries the attribution text that is formatted
     * into it, and no layers.
     */
    static final String STYLE = "{\"version\":8,\"sources\":{\"s\":{\"type\":\"raster\",\"attribution\":\"%s\"}},\"layers\":[]}";

    // The snapshot of width logical pixels (twice as many on the bitmap) by 250, from its PNG bytes.
    static Bitmap snapshot(FlutterSide flutter, long width) {
        // The reply's first element holds the PNG bytes. The height is 250 logical pixels, which
        // becomes 500 on the bitmap.
        byte[] png = (byte[]) flutter.map(MapChannels.STYLE_API, "takeSnapshot", width, 250L).get(0);
        // The first four bytes must be the PNG signature's start, which shows that the reply is an
        // encoded image and not raw pixels.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(width * 2, bitmap.getWidth());
        assertEquals(500, bitmap.getHeight());
        return bitmap;
    }

    // The colour in the bottom-left corner: 0x008080 the logo, 0x1d3575 the helmet, 0 nothing.
    static int logo(Bitmap bitmap) {
        // The sample point is 30 pixels in and 24 pixels up from the bottom-left corner. A fully
        // transparent pixel counts as no logo, whatever its colour bits.
        int pixel = bitmap.getPixel(30, bitmap.getHeight() - 24);
        return pixel >>> 24 == 0 ? 0 : pixel & 0xffffff;
    }

    // The width of the attribution text, which ends one margin (8) in from the bottom-right corner.
    static int text(Bitmap bitmap) {
        int x = bitmap.getWidth() - 9;
        // The scan walks left along the row 10 pixels above the bottom, from 9 pixels in from the
        // right edge, and stops at the first transparent pixel or at the left edge.
        while (x >= 0 && bitmap.getPixel(x, bitmap.getHeight() - 10) >>> 24 != 0) {
            x--;
        }
        // The number of opaque pixels passed. If the start pixel is already transparent, x is
        // unchanged and the width is 0.
        return bitmap.getWidth() - 9 - x;
    }

    @Test
    public void snapshotPlacesLogoAndAttributionByTheRules() {
        FlutterSide flutter = FlutterSide.start();
        flutter.map(MapChannels.STYLE_API, "setStyle", String.format(STYLE, "© OpenStreetMap contributors"));
        // At 400 logical (800 pixels), the logo and the full attribution fit, and the text runs
        // past 200 pixels. At 210 logical (420 pixels), the logo stays but only a text under 100
        // pixels wide is drawn.
        Bitmap longWithLogo = snapshot(flutter, 400);
        assertEquals(0x008080, logo(longWithLogo));
        assertTrue(text(longWithLogo) > 200);
        Bitmap shortWithLogo = snapshot(flutter, 210);
        assertEquals(0x008080, logo(shortWithLogo));
        assertTrue(text(shortWithLogo) > 0 && text(shortWithLogo) < 100);

        flutter.map(MapChannels.STYLE_API, "setStyle", String.format(STYLE, "© Test maps"));
        // With the other attribution, 100 logical (200 pixels) shows the helmet logo beside the
        // text, and 75 logical (150 pixels) leaves room for the text alone.
        Bitmap helmet = snapshot(flutter, 100);
        assertEquals(0x1d3575, logo(helmet));
        assertTrue(text(helmet) > 0);
        Bitmap textAlone = snapshot(flutter, 75);
        assertEquals(0, logo(textAlone));
        assertTrue(text(textAlone) > 0);

        List<String> lines = new ArrayList<>();
        Logger.setLoggerDefinition((tag, message) -> lines.add(tag + ": " + message));
        // Logging goes to the list at error verbosity, so the snapshotter's error line is captured
        // as tag plus message.
        Logger.setVerbosity(Logger.ERROR);
        // At 30 logical (60 pixels), neither logo nor text fits. The snapshotter then logs the 60
        // x 500 size and the attribution the caller must show.
        Bitmap nothing = snapshot(flutter, 30);
        assertEquals(0, logo(nothing));
        assertEquals(0, text(nothing));
        assertEquals(Arrays.asList("Mbgl-MapSnapshotter: Could not generate attribution for snapshot size: 60 x 500."
                + " You are required to provide your own attribution for the used sources: © Test maps"), lines);
    }

    @Test
    public void snapshotErrorAnswersSnapshotErrorAndALateCallbackDoesNothing() {
        FlutterSide flutter = FlutterSide.start();
        MapController controller = flutter.activity.mapApi.controller;
        FlutterSide.Answer answer = flutter.sendRaw(channel(MapChannels.STYLE_API, "takeSnapshot"), MapLibreMapFlutterApi.CODEC.encodeMessage(Arrays.asList(50L, 50L)));
        // The snapshotter is read right after the send; by the next line its one-element answer
        // has arrived and the controller has cleared pendingSnapshot.
        MapSnapshotter snapshotter = controller.pendingSnapshot;
        assertEquals(1, ((List) MapLibreMapFlutterApi.CODEC.decodeMessage(answer.raw())).size());
        assertNull(controller.pendingSnapshot);
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Running tasks against the finished snapshotter afterwards leaves the blank bitmap
        // without a logo or text, because a completed request draws nothing more.
        new MapTaskRunner(9, snapshotter, new MapSnapshot(blank, new String[] {"© A"}, true, true)).run();
        new MapTaskRunner(10, snapshotter, "late").run();
        assertEquals(0, logo(blank));
        assertEquals(0, text(blank));

        // A zero width is refused with SNAPSHOT_ERROR and a message naming the size, and no
        // snapshotter is left pending.
        assertEquals(Arrays.asList("SNAPSHOT_ERROR", "Snapshot size 0 x 50 is empty.", null),
                flutter.map(MapChannels.STYLE_API, "takeSnapshot", 0L, 50L));
        assertNull(controller.pendingSnapshot);
    }

    @Test
    public void aClickOnTheMapReachesTheFlutterSideOnce() {
        FlutterSide flutter = FlutterSide.start();
        MapLibreMap map = flutter.activity.mapApi.controller.map;
        List<Object> clicks = new ArrayList<>();
        // The handler stands in for the Flutter side of the click channel. It decodes each message
        // into a list and replies with an empty list, so the call completes.
        flutter.messenger.setMessageHandler("dev.flutter.pigeon.maplibre_gl.MapLibreMapFlutterApi.mapOnMapClick.0", (message, reply) -> {
            clicks.add(MapLibreMapFlutterApi.CODEC.decodeMessage(message));
            reply.reply(MapLibreMapFlutterApi.CODEC.encodeMessage(new ArrayList<>()));
        });
        // A click lands at the view's centre: 200, 300 on the 800 x 1200 map, 100, 150 logical.
        View view = new View(flutter.activity);
        // The view is 400 x 600, so its centre is 200, 300. That is the map point used here, which
        // is 100, 150 in logical pixels at density 2.
        view.layout(0, 0, 400, 600);
        new MapClickListener(flutter.activity, map).onClick(view);
        assertEquals(1, clicks.size());
        List click = (List) clicks.get(0);
        ScreenPoint point = (ScreenPoint) click.get(0);
        assertEquals(100, point.x, 1e-3);
        assertEquals(150, point.y, 1e-3);
        LatLng position = map.projection.fromScreenLocation(new PointF(200, 300));
        assertEquals(new GeoPoint(position.getLatitude(), position.getLongitude()), click.get(1));
        // At zoom 0 the world is 1024 pixels wide around a centre at x = 400, so x = 200 is 200 /
        // 1024 of 360 degrees west: -70.3125.
        assertEquals(-70.3125, position.getLongitude(), 1e-9);
    }

    @Test
    public void layerFiltersReachEachListedTypeOnly() {
        // Each holder yields its two values in order, and a value that is already a carrier is
        // kept as is, giving the four carriers a, b, 1, 2.
        LayerFilterCarrier[] carriers = SharedHolder.pairsToArray(new SharedHolder(0, "a", LayerFilterCarrier.from("b")), new SharedHolder(0, 1L, 2L));
        assertEquals(4, carriers.length);
        assertEquals(Arrays.asList("a", "b", 1L, 2L), Arrays.asList(carriers[0].value, carriers[1].value, carriers[2].value, carriers[3].value));
        Layer[] listed = {new CircleLayer("c", "s"), new FillExtrusionLayer("x", "s"), new FillLayer("f", "s"),
                new HeatmapLayer("h", "s"), new LineLayer("l", "s"), new SymbolLayer("y", "s")};
        for (Layer layer : listed) {
            // Each of the six listed layer types gets the carrier's value as a literal expression.
            new MapTaskRunner(7, layer, carriers[0]).run();
            assertArrayEquals(new Object[] {"literal", "a"}, layer.filter);
        }
        Layer raster = new RasterLayer("r", "s");
        new MapTaskRunner(7, raster, carriers[0]).run();
        // A raster layer is not among the types the task filters, so its filter stays null.
        assertNull(raster.filter);

        // A parsed filter string is applied as its expression array, element for element.
        new MapTaskRunner(6, listed[0], MapController.parseFilter("[\"==\",\"k\",\"v\"]")).run();
        assertArrayEquals(new Object[] {"==", "k", "v"}, listed[0].filter);
    }

    @Test
    public void loggingSessionTagsLinesAtVerbositySixAndCloseRestores() {
        List<String> lines = new ArrayList<>();
        Logger.setLoggerDefinition((tag, message) -> lines.add(tag + ": " + message));
        Logger.setVerbosity(Logger.NONE);
        // Verbosity is NONE, yet the open session logs "open" with the session's name in brackets,
        // so the session raises the verbosity while it is open.
        LoggerSession session = new LoggerSession("map");
        Logger.e("Mbgl", "open");
        // Closing the session restores NONE, so "closed" is dropped. Only after ERROR is set does
        // the untagged line appear, without any prefix.
        session.close();
        Logger.e("Mbgl", "closed");
        Logger.setVerbosity(Logger.ERROR);
        Logger.e("Mbgl", "untagged");
        assertEquals(Arrays.asList("Mbgl: [map] open", "Mbgl: untagged"), lines);
    }

    @Test
    public void readyCallbackRunsBeforeTheBaseTakesTheSurface() {
        FlutterSide flutter = FlutterSide.start();
        List<Object> seen = new ArrayList<>();
        // The one-element array lets the callback read the renderer that is being constructed in
        // the same statement.
        ReadyTextureSurface[] renderer = new ReadyTextureSurface[1];
        renderer[0] = new ReadyTextureSurface(flutter.activity, new TextureView(flutter.activity), "map", true, () -> seen.add(renderer[0].surface));
        Surface surface = new Surface(new SurfaceTexture(0));
        renderer[0].onSurfaceCreated(surface);
        // The callback saw a null surface, so it ran before the base class stored the surface,
        // which is set by the time onSurfaceCreated returns.
        assertEquals(Arrays.asList((Object) null), seen);
        assertSame(surface, renderer[0].surface);
    }
}
