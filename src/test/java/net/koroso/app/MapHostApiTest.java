/*
 * Sends map host and style API calls through FlutterSide and checks the replies against the
 * controller's style model. Each test gets a fresh app from start(). Helpers wrap a call per API,
 * and each reply is a list: one element on success, or a three-element error whose first element
 * is the code. Tests cover GeoJSON sources, layer order and settings, light, global and feature
 * state, image sources, camera, queries and style reloads. Many checks flip the style's
 * fullyLoaded flag to show that STYLE_NOT_READY is answered before anything else.
 */
package net.koroso.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.light.Light;
import org.maplibre.android.style.light.Position;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.ImageSource;
import org.maplibre.android.style.sources.Source;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import unnamed.CameraPositionValue;
import unnamed.Easing;
import unnamed.GeoBounds;
import unnamed.ImageCorners;
import unnamed.MapChannels;
import unnamed.MapController;
import unnamed.MapLibreMapFlutterApi;
import unnamed.GeoPoint;
import unnamed.NewLatLngZoom;
import unnamed.Padding;
import unnamed.ParamTypeA;
import unnamed.PointChange;

/** The map host API from the start: messages on the map's channels and the stand-in map's model. */
@RunWith(RobolectricTestRunner.class)
public class MapHostApiTest {
    /**
     * Two features: "a" has a string id and a point, and 2 has a numeric id and a null geometry,
     * so edits can be matched by either kind of id.
     */
    static final String FC = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"id\":\"a\",\"properties\":{\"v\":1},\"geometry\":{\"type\":\"Point\",\"coordinates\":[0,0]}},{\"type\":\"Feature\",\"id\":2,\"properties\":{\"v\":2},\"geometry\":null}]}";
    /**
     * The success reply of a method without a result: a list holding one null.
     */
    static final List OK = Collections.singletonList(null);

    FlutterSide flutter;
    MapController controller;

    @Before
    public void start() {
        flutter = FlutterSide.start();
        // Each test reads the model through the controller of the activity just started, so no
        // state carries over between tests.
        controller = flutter.activity.mapApi.controller;
    }

    List host(String method, Object... args) {
        return flutter.map(MapChannels.HOST_API, method, args);
    }

    List style(String method, Object... args) {
        return flutter.map(MapChannels.STYLE_API, method, args);
    }

    /**
     * Returns the controller's Style model, not the MapLibreMap.
     */
    Style map() {
        return controller.style;
    }

    /**
     * The reply's own text is the failure message, so a wrong reply shows up in full.
     */
    static void fails(String code, List reply) {
        assertEquals(reply.toString(), 3, reply.size());
        assertEquals(code, reply.get(0));
    }

    static List ok(Object value) {
        return Collections.singletonList(value);
    }

    String data(String sourceId) {
        return ((GeoJsonSource) map().getSource(sourceId)).data;
    }

    /**
     * Pairs alternate key and value; an odd count runs off the end of the array and throws.
     */
    static Map props(Object... pairs) {
        Map map = new HashMap();
        for (int index = 0; index < pairs.length; index += 2) {
            map.put(pairs[index], pairs[index + 1]);
        }
        return map;
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A fully transparent 2 x 3 bitmap encoded as PNG; its height of 3 is what later checks
        // read back.
        Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // A style with a GeoJSON source g, a vector source v and an image source img.
    void loadStyle() {
        assertEquals(OK, style("setStyle", "{\"version\":8,\"sources\":{\"g\":{\"type\":\"geojson\",\"data\":" + FC + "},"
                + "\"v\":{\"type\":\"vector\",\"url\":\"https://t/v.json\"},\"img\":{\"type\":\"image\",\"url\":\"https://t/i.png\","
                + "\"coordinates\":[[0,1],[1,1],[1,0],[0,0]]}},\"layers\":[]}"));
    }

    @Test
    public void geoJsonSources() {
        // The source "s" does not exist yet, so STYLE_NOT_READY winning shows that the readiness
        // check comes before the source lookup.
        map().fullyLoaded = false;
        fails("STYLE_NOT_READY", host("addGeoJsonSource", "s", FC));
        fails("STYLE_NOT_READY", host("setGeoJsonFeature", "s", "{}"));
        map().fullyLoaded = true;

        assertEquals(OK, host("addGeoJsonSource", "s", FC));
        assertEquals(FC, data("s"));
        // One feature replaced by its id (a number's id as text), the other kept.
        String feature = "{\"type\":\"Feature\",\"id\":2,\"properties\":{\"v\":9},\"geometry\":null}";
        assertEquals(OK, host("setGeoJsonFeature", "s", feature));
        // Both sides are parsed before comparing, so key order and spacing in the stored JSON
        // don't matter.
        assertEquals(JsonParser.parseString(FC.replace("\"v\":2", "\"v\":9")), JsonParser.parseString(data("s")));
        // A FeatureCollection is not a single feature, and unclosed JSON does not parse; both are
        // refused as INVALID_GEOJSON.
        fails("INVALID_GEOJSON", host("setGeoJsonFeature", "s", FC));
        fails("INVALID_GEOJSON", host("setGeoJsonFeature", "s", "{\"type\":\"Feature\""));
        fails("SOURCE_NOT_FOUND", host("setGeoJsonFeature", "nope", feature));
        // Once the data is set again, an edit starts from it: the edit of 2 before is gone.
        assertEquals(OK, host("setGeoJsonSource", "s", FC));
        assertEquals(OK, host("setGeoJsonFeature", "s", "{\"type\":\"Feature\",\"id\":\"a\",\"properties\":{\"v\":8},\"geometry\":{\"type\":\"Point\",\"coordinates\":[0,0]}}"));
        assertEquals(JsonParser.parseString(FC.replace("\"v\":1", "\"v\":8")), JsonParser.parseString(data("s")));

        String point = "{\"type\":\"Point\",\"coordinates\":[1,2]}";
        assertEquals(OK, host("setGeoJsonSource", "s", point));
        assertEquals(point, data("s"));
        // The controller keeps its own copy of the last data set per source, alongside the source
        // itself.
        assertEquals(point, controller.geoJsonData.get("s"));
        fails("SOURCE_NOT_FOUND", host("setGeoJsonSource", "nope", point));
        // Edits answer whether the source took the data.
        assertEquals(ok(true), host("updateGeoJsonSourceAsync", "s", FC));
        // A JSON array is not GeoJSON, so the source refuses it and the reply is false instead of
        // an error.
        assertEquals(ok(false), host("updateGeoJsonSourceAsync", "s", "[1]"));
        assertEquals(ok(true), host("updateGeoJsonSource", "s", point));
        assertEquals(point, data("s"));
        assertEquals(ok(true), host("editGeoJsonSource", "s", FC));
        assertEquals(FC, data("s"));
        assertEquals(ok(false), host("editGeoJsonSource", "nope", FC));
        assertEquals(ok(true), host("editGeoJsonUrl", "s", "https://t/s.json"));
        assertEquals("https://t/s.json", ((GeoJsonSource) map().getSource("s")).url);
        // Switching the source to a URL drops its inline data and the controller's copy of it.
        assertNull(data("s"));
        assertNull(controller.geoJsonData.get("s"));
        assertEquals(ok(false), host("editGeoJsonUrl", "nope", "https://t/s.json"));
    }

    @Test
    public void layersInOrderWithTheirSettings() {
        String filter = "[\"==\", \"v\", 1]";
        // Each call places the layer below the layer named in the fourth argument, or on top when
        // that argument is null. Later arguments give source layer, min zoom, max zoom, filter, an
        // interactive flag and properties.
        assertEquals(OK, host("addLayer", "line", "s", "line1", null, "roads", 2.0, 14.25, filter, true, props("line-width", "3")));
        assertEquals(OK, host("addLayer", "fill", "s", "fill1", null, null, null, null, null, false, null));
        assertEquals(OK, host("addLayer", "fill-extrusion", "s", "ext1", "line1", null, null, null, null, false, null));
        assertEquals(OK, host("addLayer", "symbol", "s", "sym1", null, null, 5.0, null, null, true, props("text-field", "\"{name}\"")));
        assertEquals(OK, host("addLayer", "circle", "s", "circ1", "fill1", null, null, null, null, false, null));
        assertEquals(OK, host("addHeatmapLayer", "heat1", "s", "pts", 1.0, 9.0));
        assertEquals(OK, host("addRasterLayer", "rast1", "r", 3.0, null));
        // The order follows the adds: line1 on top, then fill1, ext1 below line1, sym1 on top,
        // circ1 below fill1, then heat1 and rast1 on top. The layer already in the started style
        // stays first.
        assertEquals(Arrays.asList("mapbox-location-accuracy-layer", "ext1", "line1", "circ1", "fill1", "sym1", "heat1", "rast1"), map().getLayerIds());
        String[] types = {"fill-extrusion", "line", "circle", "fill", "symbol", "heatmap", "raster"};
        for (int index = 0; index < types.length; index++) {
            // The index is shifted by one to skip the started style's own layer at position 0.
            assertEquals(types[index], map().layers.get(index + 1).getType());
        }
        Layer line = map().getLayer("line1");
        assertEquals("s", line.sourceId);
        assertEquals("roads", line.sourceLayer);
        assertEquals(2.0f, line.minZoom, 0);
        assertEquals(14.25f, line.maxZoom, 0);
        // JSON numbers parse as doubles, so the filter's 1 comes back as 1.0.
        assertArrayEquals(new Object[] {"==", "v", 1.0}, line.filter);
        // Property values are JSON text: "3" becomes the number 3.0, and the quoted "{name}"
        // becomes the plain string on the next line.
        assertEquals(props("line-width", 3.0), line.properties);
        assertEquals("{name}", map().getLayer("sym1").properties.get("text-field"));
        assertEquals("pts", map().getLayer("heat1").sourceLayer);
        assertEquals(9.0f, map().getLayer("heat1").maxZoom, 0);
        assertEquals(3.0f, map().getLayer("rast1").minZoom, 0);
        assertNull(map().getLayer("fill1").minZoom);
        // Only layers added with the interactive flag set are kept, in the order they were added.
        assertEquals(Arrays.asList("line1", "sym1"), Arrays.asList(controller.interactiveLayerIds.toArray()));
        // getFilter answers the stored filter re-serialised compactly, without the spaces of the
        // string sent in.
        assertEquals(ok("[\"==\",\"v\",1]"), style("getFilter", "line1"));
        // A filter set on a layer of the style: a circle layer and another type.
        for (String layerId : new String[] {"circ1", "line1"}) {
            assertEquals(OK, host("setFilter", layerId, "[\"has\", \"v\"]"));
            assertArrayEquals(new Object[] {"has", "v"}, map().getLayer(layerId).filter);
            assertEquals(ok("[\"has\",\"v\"]"), style("getFilter", layerId));
        }
        fails("LAYER_NOT_FOUND", host("setFilter", "nope", "[\"has\", \"v\"]"));
        // A JSON object is not an expression array, so it is refused as an invalid argument.
        fails("INVALID_ARGUMENT", host("setFilter", "line1", "{}"));

        // Moves: to the top, below another, and onto a missing layer.
        assertEquals(OK, host("moveLayer", "ext1", null));
        assertEquals(OK, host("moveLayer", "sym1", "line1"));
        // ext1 went to the top and sym1 went just below line1; the layers in between keep their
        // order.
        assertEquals(Arrays.asList("mapbox-location-accuracy-layer", "sym1", "line1", "circ1", "fill1", "heat1", "rast1", "ext1"), map().getLayerIds());
        fails("LAYER_NOT_FOUND", host("moveLayer", "nope", null));
        fails("LAYER_NOT_FOUND", host("moveLayer", "line1", "nope"));

        // Each check stops the add before the style is touched.
        fails("INVALID_ARGUMENT", host("addLayer", "circle", "s", "", null, null, null, null, null, false, null));
        fails("INVALID_ARGUMENT", host("addLayer", "circle", "", "c2", null, null, null, null, null, false, null));
        fails("INVALID_ARGUMENT", host("addLayer", "circle", "s", "c2", null, "", null, null, null, false, null));
        fails("INVALID_ARGUMENT", host("addLayer", "circle", "s", "c2", null, null, null, null, "{\"a\":1}", false, null));
        fails("INVALID_ARGUMENT", host("addLayer", "circle", "s", "c2", null, null, null, null, null, false, props("circle-radius", "x")));
        fails("INVALID_ARGUMENT", host("addHeatmapLayer", "", "s", null, null, null));
        map().fullyLoaded = false;
        fails("STYLE_NOT_READY", host("addLayer", "line", "s", "c2", null, null, null, null, null, true, null));
        fails("STYLE_NOT_READY", host("addRasterLayer", "c2", "r", null, null));
        fails("STYLE_NOT_READY", host("moveLayer", "line1", null));
        map().fullyLoaded = true;
        // Still eight layers: none of the refused calls added or moved anything.
        assertEquals(8, map().layers.size());
        // Removing a layer drops what was kept for it.
        assertEquals(OK, style("removeLayer", "line1"));
        // The removal also drops line1 from the interactive ids and clears its kept filter.
        assertEquals(Collections.singletonList("sym1"), Arrays.asList(controller.interactiveLayerIds.toArray()));
        assertNull(controller.layerFilters.get("line1"));
    }

    @Test
    public void lightAndGlobalState() {
        Light light = map().getLight();
        // The position list mixes a long and doubles; every entry is turned into a float, so 90L
        // becomes 90.0f.
        assertEquals(OK, host("setLight", props("anchor", "map", "position", Arrays.asList(2.0, 90L, 45.0), "color", "#ff0000", "intensity", 0.8)));
        assertEquals("map", light.anchor);
        assertEquals(new Position(2.0f, 90.0f, 45.0f), light.position);
        assertEquals("#ff0000", light.color);
        assertEquals(0.8f, light.intensity, 0);
        // One invalid key leaves the whole light as it was.
        fails("INVALID_ARGUMENT", host("setLight", props("anchor", Arrays.asList("get", "a"))));
        // Each call pairs an invalid key with a valid one, such as anchor viewport. The anchor
        // staying map afterwards shows that no key of a refused call is applied.
        fails("INVALID_ARGUMENT", host("setLight", props("anchor", "viewport", "position", Arrays.asList(1.0, 2.0))));
        fails("INVALID_ARGUMENT", host("setLight", props("position", Arrays.asList(1.0, "a", 2.0))));
        fails("INVALID_ARGUMENT", host("setLight", props("anchor", "viewport", "color", 5L)));
        fails("INVALID_ARGUMENT", host("setLight", props("intensity", "high")));
        assertEquals("map", light.anchor);
        assertEquals(new Position(2.0f, 90.0f, 45.0f), light.position);
        // A call that gives only intensity changes only intensity; the integer 1 is accepted and
        // stored as 1.0f.
        assertEquals(OK, host("setLight", props("intensity", 1L)));
        assertEquals("map", light.anchor);
        assertEquals(1.0f, light.intensity, 0);

        assertEquals(OK, style("setGlobalState", "mode", "{\"dark\":true}"));
        // The state is stored as parsed JSON and read back as JSON text.
        assertEquals(JsonParser.parseString("{\"dark\":true}"), map().stateProperties.get("mode"));
        assertEquals(ok("{\"dark\":true}"), style("getGlobalState", "mode"));
        // A bare word does not parse as JSON, so it is refused.
        fails("INVALID_ARGUMENT", style("setGlobalState", "mode", "dark"));
        map().fullyLoaded = false;
        fails("STYLE_NOT_READY", host("setLight", props()));
        fails("STYLE_NOT_READY", style("setGlobalState", "mode", "1"));
    }

    @Test
    public void featureState() {
        loadStyle();
        Source g = map().getSource("g");
        Source v = map().getSource("v");
        assertEquals(OK, host("setFeatureState", "g", "a", props("hover", true, "n", 2L, "tags", Arrays.asList("x")), null));
        assertEquals(OK, host("setFeatureState", "g", "a", props("sel", "yes"), null));
        // Successive calls on one feature merge their keys instead of replacing the earlier ones.
        assertEquals(JsonParser.parseString("{\"hover\":true,\"n\":2,\"tags\":[\"x\"],\"sel\":\"yes\"}"), g.getFeatureState(null, "a"));
        // The fourth argument names the source layer, which the vector source's state is keyed by.
        assertEquals(OK, host("setFeatureState", "v", "7", props("k", 1.5), "roads"));
        assertEquals(JsonParser.parseString("{\"k\":1.5}"), v.getFeatureState("roads", "7"));
        // A NaN value is refused, and the feature's state stays empty.
        fails("INVALID_ARGUMENT", host("setFeatureState", "g", "b", props("n", Double.NaN), null));
        assertEquals(0, g.getFeatureState(null, "b").size());
        fails("SOURCE_NOT_FOUND", host("setFeatureState", "nope", "a", props(), null));
        // The image source exists but takes no feature state, so it is an invalid argument rather
        // than SOURCE_NOT_FOUND.
        fails("INVALID_ARGUMENT", host("setFeatureState", "img", "a", props(), null));

        // The three removal scopes: one key, one feature, every feature of a source layer.
        fails("INVALID_ARGUMENT", host("removeFeatureState", "g", null, "hover", null));
        assertEquals(OK, host("removeFeatureState", "g", "a", "hover", null));
        assertEquals(JsonParser.parseString("{\"n\":2,\"tags\":[\"x\"],\"sel\":\"yes\"}"), g.getFeatureState(null, "a"));
        assertEquals(OK, host("removeFeatureState", "g", "a", null, null));
        assertEquals(0, g.getFeatureState(null, "a").size());
        assertEquals(OK, host("removeFeatureState", "v", null, null, "roads"));
        assertEquals(0, v.getFeatureState("roads", "7").size());

        // With the source detached from its style, both setting and removing state answer
        // FEATURE_STATE_NOT_APPLIED.
        g.style = null;
        fails("FEATURE_STATE_NOT_APPLIED", host("setFeatureState", "g", "a", props("n", 1L), null));
        fails("FEATURE_STATE_NOT_APPLIED", host("removeFeatureState", "g", "a", null, null));
        map().fullyLoaded = false;
        fails("STYLE_NOT_READY", host("removeFeatureState", "v", null, null, "roads"));
    }

    @Test
    public void imageSourceUpdate() {
        loadStyle();
        ImageSource img = (ImageSource) map().getSource("img");
        LatLngQuad before = img.coordinates;
        ImageCorners corners = new ImageCorners(new GeoPoint(10, 20), new GeoPoint(10, 21), new GeoPoint(9, 20), new GeoPoint(9, 21));
        // The third and fourth corners swap places on the way into the quad: (9, 20) ends up last
        // and (9, 21) third.
        LatLngQuad quad = new LatLngQuad(new LatLng(10, 20), new LatLng(10, 21), new LatLng(9, 21), new LatLng(9, 20));
        ImageCorners outside = new ImageCorners(new GeoPoint(Double.NaN, 20), new GeoPoint(10, 21), new GeoPoint(9, 20), new GeoPoint(9, 21));
        byte[] png = png();
        // Bytes that are no image decode to null, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The byte length travels alongside the bytes; three bytes that don't decode answer
        // INVALID_IMAGE.
        fails("INVALID_IMAGE", host("updateImageSource", "img", new byte[] {1, 2, 3}, 3L, corners));
        fails("INVALID_ARGUMENT", host("updateImageSource", "img", png, (long) png.length, outside));
        // Neither refusal touched the source: the corners are those of the loaded style and there
        // is still no bitmap.
        assertEquals(before, img.coordinates);
        assertNull(img.bitmap);
        assertEquals(OK, host("updateImageSource", "img", png, (long) png.length, corners));
        assertEquals(quad, img.coordinates);
        // The controller keeps the applied quad per image source id.
        assertEquals(quad, controller.imageSourceQuads.get("img"));
        assertEquals(3, img.bitmap.getHeight());
        // Corners only: the image stays.
        assertEquals(OK, host("updateImageSource", "img", null, null, new ImageCorners(new GeoPoint(1, 2), new GeoPoint(1, 3), new GeoPoint(0, 2), new GeoPoint(0, 3))));
        assertEquals(new LatLng(0, 3), img.coordinates.bottomRight);
        assertEquals(3, img.bitmap.getHeight());
        // A GeoJSON source is not an image source, so it counts as not found, like a missing id.
        fails("SOURCE_NOT_FOUND", host("updateImageSource", "g", png, (long) png.length, corners));
        fails("SOURCE_NOT_FOUND", host("updateImageSource", "nope", png, (long) png.length, corners));
        map().fullyLoaded = false;
        fails("STYLE_NOT_READY", host("updateImageSource", "img", png, (long) png.length, corners));
    }

    // An animated call: its answer comes once the main looper's clock has passed its duration.
    FlutterSide.Answer later(String api, String method, Object... args) {
        return flutter.sendRaw(MapChannels.channelName(api, method), MapLibreMapFlutterApi.CODEC.encodeMessage(Arrays.asList(args)));
    }

    static Object decoded(FlutterSide.Answer answer) {
        // Two seconds on the main looper's clock is longer than any duration these calls pass, so
        // the answer is complete before it is decoded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return MapLibreMapFlutterApi.CODEC.decodeMessage(answer.raw());
    }

    @Test
    public void otherKindsAnswerWhatTheirTaskComputed() {
        MapLibreMap mapView = controller.map;
        DisplayMetrics metrics = flutter.activity.getResources().getDisplayMetrics();
        // Screen size in logical pixels, since queries take coordinates in the units the Flutter
        // side uses.
        double width = metrics.widthPixels / metrics.density;
        double height = metrics.heightPixels / metrics.density;
        // GeoJSON puts longitude first, so [20, 10] is latitude 10, longitude 20, which is where
        // the camera is placed below.
        String point = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"id\":\"p\",\"properties\":{\"v\":1},\"geometry\":{\"type\":\"Point\",\"coordinates\":[20,10]}}]}";
        assertEquals(OK, host("addGeoJsonSource", "g", point));
        assertEquals(OK, host("addLayer", "circle", "g", "c", null, null, null, null, null, false, null));

        // Camera (moveCamera, animateCamera and tracking are MapCameraTest's): read back, animated, eased.
        assertEquals(OK, host("moveCamera", new NewLatLngZoom(new GeoPoint(10, 20), 5)));
        assertEquals(ok(new CameraPositionValue(0, new GeoPoint(10, 20), 0, 5)), style("getCameraPosition"));
        // Each answer is true once its animation has run to the end.
        assertEquals(ok(true), decoded(later(MapChannels.HOST_API, "animateCameraWithDuration", new PointChange(new GeoPoint(11, 20)), 100L)));
        assertEquals(new LatLng(11, 20), mapView.transform.getCameraPosition().target);
        assertEquals(ok(true), decoded(later(MapChannels.STYLE_API, "easeCamera", new PointChange(new GeoPoint(10, 20)), 50L, Easing.VALUE_1)));
        assertEquals(new LatLng(10, 20), mapView.transform.getCameraPosition().target);

        // Queries: the point is under the view's centre.
        List found = (List) host("queryRenderedFeatures", width / 2, height / 2, null, null).get(0);
        assertEquals(1, found.size());
        assertTrue(found.get(0).toString().contains("\"id\":\"p\""));
        // The rectangle query, limited to layer c and filtered on v == 1, finds the same feature;
        // the filter v == 2 matches nothing and answers an empty list.
        assertEquals(found, host("queryRenderedFeaturesInRect", 0.0, 0.0, width, height, Arrays.asList("c"), "[\"==\",\"v\",1]").get(0));
        assertEquals(ok(Collections.emptyList()), host("queryRenderedFeaturesInRect", 0.0, 0.0, width, height, null, "[\"==\",\"v\",2]"));
        assertEquals(found, host("querySourceFeatures", "g", null, null).get(0));
        GeoBounds region = (GeoBounds) host("getVisibleRegion").get(0);
        // The visible bounds must surround the camera target at latitude 10, longitude 20.
        assertTrue(region.southwest.latitude < 10 && region.northeast.latitude > 10 && region.southwest.longitude < 20 && region.northeast.longitude > 20);
        assertEquals(OK, host("waitForMap"));

        // Settings of the map and its layers.
        assertEquals(OK, host("setMinMaxZoomPreference", 12.0, 2.0));
        assertEquals(2.0, mapView.minZoomPreference, 0);
        assertEquals(12.0, mapView.maxZoomPreference, 0);
        assertEquals(OK, style("updateContentInsets", new Padding(1, 2, 3, 4), true));
        // Insets arrive in logical pixels and are scaled by the density before they reach the map.
        assertArrayEquals(new double[] {metrics.density, 2 * metrics.density, 3 * metrics.density, 4 * metrics.density}, mapView.padding, 0.001);
        assertEquals(OK, style("setLayerVisibility", "c", false));
        assertEquals("none", map().getLayer("c").getVisibility());
        assertEquals(OK, style("setLayerZoomRange", "c", 3.0, 8.0));
        assertEquals(3.0f, map().getLayer("c").minZoom, 0);
        assertEquals(8.0f, map().getLayer("c").maxZoom, 0);
        fails("LAYER_NOT_FOUND", style("setLayerZoomRange", "nope", 3.0, 8.0));
        assertEquals(ok(Arrays.asList("mapbox-location-accuracy-layer", "c")), style("getLayerIds"));
        assertEquals(ok(Arrays.asList("mapbox-location-source", "g")), style("getSourceIds"));
        // While layer c still uses source g, the removal answers false; once the layer is gone, it
        // answers true.
        assertEquals(ok(false), style("removeSource", "g"));
        assertEquals(OK, style("removeLayer", "c"));
        assertEquals(ok(true), style("removeSource", "g"));
        assertNull(map().getSource("g"));

        // Images and image sources.
        byte[] png = png();
        assertEquals(OK, host("addImage", "icon", png, (long) png.length, true, 2.0));
        // The scale 2.0 gives the image a density of 2 x 160 = 320.
        assertEquals(320, map().getImage("icon").getDensity());
        assertTrue(map().sdfImages.contains("icon"));
        assertEquals(OK, host("removeImage", "icon"));
        assertNull(map().getImage("icon"));
        ImageCorners corners = new ImageCorners(new GeoPoint(1, 2), new GeoPoint(1, 3), new GeoPoint(0, 2), new GeoPoint(0, 3));
        assertEquals(OK, host("addImageSource", "img", png, (long) png.length, corners));
        assertEquals(new LatLng(0, 3), ((ImageSource) map().getSource("img")).coordinates.bottomRight);

        // The value and the kinds whose purpose the code does not tell.
        assertEquals(OK, host("setValue", 7L));
        assertEquals(7L, controller.value);
        // Each of these methods answers the empty success reply for its arguments.
        for (String method : new String[] {"kind4", "kind6", "kind15", "kind16", "kind17"}) {
            assertEquals(method, OK, host(method));
        }
        for (String method : new String[] {"kind1", "kind5", "kind14", "kind16"}) {
            assertEquals(method, OK, style(method));
        }
        assertEquals(OK, host("kind11", "a", 1L));
        assertEquals(OK, host("kind12", "a", 1L));
        assertEquals(OK, host("kind13", "a", 1L, 2L, 3L));
        assertEquals(OK, host("kind29", "a"));
        assertEquals(OK, style("kind2", new ParamTypeA(1, new GeoPoint(1, 2), null, null, null, null, null)));
        assertEquals(OK, style("kind4", Arrays.asList("a"), true));
        // A new style drops what was kept for the one before.
        assertEquals(OK, style("setStyle", "https://t/style.json"));
        assertEquals("https://t/style.json", map().uri);
        assertTrue(controller.imageSourceQuads.isEmpty());
    }
}
