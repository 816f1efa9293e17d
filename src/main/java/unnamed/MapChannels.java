package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import org.maplibre.android.maps.MapLibreMap;

/**
 * Creates the app's one map (a map the size of the screen with an empty style loaded, its clicks
 * sent to the Flutter side), its controller and host API, and puts every kind of both channel handlers on its channel of the map
 * codec: dev.flutter.pigeon.maplibre_gl.<Api>.<method>.<suffix>; the tasks that no kind of them
 * creates go through TaskMessageHandler on channels of the host API. A method named kindN is a kind
 * whose purpose cannot be told from the code.
 */
public final class MapChannels {
    public static final String SUFFIX = "0";
    public static final String EMPTY_STYLE = "{\"version\":8,\"sources\":{},\"layers\":[]}";
    public static final String HOST_API = "MapLibreMapHostApi";
    public static final String STYLE_API = "MapLibreStyleHostApi";

    // ChannelMessageHandler's kinds; the last is its default branch.
    public static final String[] HOST_METHODS = {
            "editGeoJsonSource", "editGeoJsonUrl", "moveCamera", "updateGeoJsonSource", "kind4",
            "setHttpHeaders", "kind6", "queryRenderedFeatures", "queryRenderedFeaturesInRect",
            "querySourceFeatures", "waitForMap", "kind11", "kind12", "kind13",
            "animateCameraWithDuration", "kind15", "kind16", "kind17", "getVisibleRegion", "addImage",
            "addImageSource", "setCameraTracking", "updateImageSource", "setMinMaxZoomPreference",
            "toScreenLocations", "removeImage", "animateCamera", "addRasterLayer", "addHeatmapLayer",
            "kind29"};

    // StyleApiMessageHandler's kinds; the last is its default branch.
    public static final String[] STYLE_METHODS = {
            "setGlobalState", "kind1", "kind2", "setLayerVisibility", "kind4", "kind5",
            "setLayerZoomRange", "removeSource", "takeSnapshot", "getLayerIds", "getSourceIds",
            "getFilter", "getGlobalState", "setStyle", "kind14", "updateContentInsets", "kind16",
            "removeLayer", "easeCamera", "getCameraPosition"};

    // TaskMessageHandler's kinds: the tasks no kind of the two handlers creates.
    public static final String[] TASK_METHODS = {
            "addLayer", "setGeoJsonFeature", "updateGeoJsonSourceAsync", "moveLayer", "setGeoJsonSource",
            "addGeoJsonSource", "setLight", "setValue", "removeFeatureState", "setFeatureState", "setFilter",
            "moveCameraToBounds"};

    public static String channelName(String api, String method) {
        return "dev.flutter.pigeon.maplibre_gl." + api + "." + method + "." + SUFFIX;
    }

    public static ChannelHandlerImpl register(Context context, BinaryMessenger messenger) {
        MapLibreMap map = new MapLibreMap();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        map.transform.setSize(metrics.widthPixels, metrics.heightPixels, metrics.density);
        MapController controller = new MapController(context, map);
        controller.setStyle(EMPTY_STYLE);
        // The fused engine when its class is there, else the platform one.
        LocationSupport fused = (LocationSupport) new FactorySupplier(2).invoke();
        controller.requestLocation(fused != null ? fused.createEngine(context) : new SharedHolder(context));
        controller.sendClicksTo(new MapLibreMapFlutterApi(messenger, SUFFIX));
        ChannelHandlerImpl api = new ChannelHandlerImpl(controller);
        for (int kind = 0; kind < HOST_METHODS.length; kind++) {
            new BasicMessageChannel(messenger, channelName(HOST_API, HOST_METHODS[kind]), MapLibreMapFlutterApi.CODEC).setMessageHandler(new ChannelMessageHandler(api, kind));
        }
        for (int kind = 0; kind < STYLE_METHODS.length; kind++) {
            new BasicMessageChannel(messenger, channelName(STYLE_API, STYLE_METHODS[kind]), MapLibreMapFlutterApi.CODEC).setMessageHandler(new StyleApiMessageHandler(api, kind));
        }
        for (int kind = 0; kind < TASK_METHODS.length; kind++) {
            new BasicMessageChannel(messenger, channelName(HOST_API, TASK_METHODS[kind]), MapLibreMapFlutterApi.CODEC).setMessageHandler(new TaskMessageHandler(api, kind));
        }
        return api;
    }
}
