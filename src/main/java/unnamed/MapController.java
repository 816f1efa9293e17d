package unnamed;

import android.graphics.PointF;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineImpl;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.location.engine.LocationEngineResult;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.snapshotter.MapSnapshotter;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.VectorSource;
import org.maplibre.geojson.Feature;

/**
 * The controller of one map view's map: the map, its style once loaded, the screen density, and
 * what the host API keeps beside the style (the inline data of GeoJSON sources, the feature
 * indexes built from it, the interactive layers, the filter of each added layer and the corners
 * of each updated image source).
 */
public final class MapController {
    public static final String STYLE_NOT_READY_MESSAGE = "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?";

    public final Context context;
    public final MapLibreMap map;
    public final float density;
    public Style style;
    public final HashMap geoJsonData = new HashMap();
    public final HashMap featureHolders = new HashMap();
    public final LinkedHashSet interactiveLayerIds = new LinkedHashSet();
    public final HashMap layerFilters = new HashMap();
    public final HashMap imageSourceQuads = new HashMap();

    public MapController(Context context, MapLibreMap map) {
        this.context = context;
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    // Loads a style (a URL or style JSON) into the map.
    public void setStyle(String styleString) {
        map.setStyle(styleString, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style loaded) {
                MapController.this.onStyleLoaded(loaded);
            }
        });
    }

    // What was kept for the style before goes with it.
    public void onStyleLoaded(Style loaded) {
        style = loaded;
        geoJsonData.clear();
        featureHolders.clear();
        imageSourceQuads.clear();
        if (locationLayer != null) {
            // The location goes on the new style as it was: its point, fresh or stale.
            locationLayer.state.featureMap.style = loaded;
            addLocationLayer();
            new LocationStaleNotifier(locationLayer).setStale(locationLayer.state.stale);
        }
        onLayersChanged();
    }

    public boolean isStyleReady() {
        return style != null && style.fullyLoaded;
    }

    public static void replyStyleNotReady(MethodChannel.Result result) {
        result.error("STYLE_NOT_READY", STYLE_NOT_READY_MESSAGE, null);
    }

    // The GeoJSON source of that id, or null after answering why there is none.
    public GeoJsonSource getGeoJsonSource(String sourceId, String method, MethodChannel.Result result) {
        if (!isStyleReady()) {
            replyStyleNotReady(result);
            return null;
        }
        Source source = style.getSource(sourceId);
        if (!(source instanceof GeoJsonSource)) {
            result.error("SOURCE_NOT_FOUND", method + ": GeoJSON source '" + sourceId + "' not found.", null);
            return null;
        }
        return (GeoJsonSource) source;
    }

    // The feature index of the source's inline data, built again when the data has changed since;
    // null when the data is not a FeatureCollection.
    public GeoJsonFeatureHolder getGeoJsonFeatureHolder(String sourceId) {
        String data = (String) geoJsonData.get(sourceId);
        GeoJsonFeatureHolder holder = (GeoJsonFeatureHolder) featureHolders.get(sourceId);
        if (holder != null && holder.source.equals(data)) {
            return holder;
        }
        holder = data == null ? null : GeoJsonFeatureHolder.from(data);
        if (holder != null) {
            featureHolders.put(sourceId, holder);
        } else {
            featureHolders.remove(sourceId);
        }
        return holder;
    }

    // Answers true once the source has taken the data, false when it refused it.
    public void updateGeoJsonSourceAsync(String sourceId, String data, MethodChannel.Result result) {
        GeoJsonSource source = getGeoJsonSource(sourceId, "updateGeoJsonSource", result);
        if (source == null) {
            return;
        }
        boolean updated = false;
        try {
            source.setGeoJson(data);
            geoJsonData.put(sourceId, data);
            featureHolders.remove(sourceId);
            updated = true;
        } catch (Exception e) {
            Log.e("MapLibreMapController", "updateGeoJsonSource: error updating source '" + sourceId + "'", e);
        }
        result.success(updated);
    }

    // A layer needs a layer id and a source id, and a source layer, when given, must not be empty.
    public boolean rejectLayer(String layerId, String type, String sourceId, String sourceLayer, MethodChannel.Result result) {
        if (layerId == null || layerId.isEmpty()) {
            result.error("INVALID_ARGUMENT", "A " + type + " layer needs a layer id.", null);
            return true;
        }
        if (sourceId == null || sourceId.isEmpty()) {
            result.error("INVALID_ARGUMENT", "The " + type + " layer '" + layerId + "' needs a source id.", null);
            return true;
        }
        if (sourceLayer != null && sourceLayer.isEmpty()) {
            result.error("INVALID_ARGUMENT", "The source layer of the " + type + " layer '" + layerId + "' is empty.", null);
            return true;
        }
        return false;
    }

    // A filter, when given, must be a JSON array led by its operator.
    public boolean rejectFilter(MethodChannel.Result result, String filter) {
        if (filter == null) {
            return false;
        }
        JsonElement element;
        try {
            element = JsonUtils.parse(filter);
        } catch (InvalidJsonException e) {
            element = null;
        }
        if (element == null || !element.isJsonArray() || element.getAsJsonArray().size() == 0 || !element.getAsJsonArray().get(0).isJsonPrimitive() || !element.getAsJsonArray().get(0).getAsJsonPrimitive().isString()) {
            result.error("INVALID_ARGUMENT", "Invalid filter '" + filter + "': a JSON array led by its operator is expected.", null);
            return true;
        }
        return false;
    }

    // Sets the filter of a layer on the style: a circle layer's through MapTaskRunner kind 6, the
    // others' through kind 7, which leaves a raster layer without one.
    public void setLayerFilter(String layerId, String filter, MethodChannel.Result result) {
        if (!isStyleReady()) {
            replyStyleNotReady(result);
            return;
        }
        Layer layer = style.getLayer(layerId);
        if (layer == null) {
            replyLayerNotFound(result, layerId);
        } else if (!rejectFilter(result, filter)) {
            new MapTaskRunner(layer instanceof CircleLayer ? 6 : 7, layer, parseFilter(filter)).run();
            if (!(layer instanceof RasterLayer)) {
                layerFilters.put(layerId, filterValue(filter));
            }
            result.success(null);
        }
    }

    public static FilterExpression parseFilter(String filter) {
        if (filter == null) {
            return null;
        }
        try {
            JsonElement element = JsonUtils.parse(filter);
            return element.isJsonArray() ? new FilterExpression((JsonArray) element) : null;
        } catch (InvalidJsonException e) {
            return null;
        }
    }

    // The filter as layerFilters keeps it: its compact JSON text, or null.
    public static String filterValue(String filter) {
        FilterExpression expression = parseFilter(filter);
        return expression == null ? null : expression.toString();
    }

    // Each property value comes as JSON text (other values are taken as they are); text that is
    // not JSON answers INVALID_ARGUMENT and gives null.
    public LayerFeature[] buildProperties(String layerId, String type, Map properties, MethodChannel.Result result) {
        if (properties == null) {
            return new LayerFeature[0];
        }
        List features = new ArrayList();
        for (Object item : properties.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String name = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                try {
                    value = JsonUtils.toValue(JsonUtils.parse((String) value));
                } catch (InvalidJsonException e) {
                    result.error("INVALID_ARGUMENT", "The value of property '" + name + "' of the " + type + " layer '" + layerId + "' is not valid JSON.", null);
                    return null;
                }
            }
            features.add(new LayerFeature(name, value));
        }
        return (LayerFeature[]) features.toArray(new LayerFeature[0]);
    }

    // Adds a raster layer; false when the style is not ready.
    public boolean addLayer(String layerId, String sourceId, Float minZoom, Float maxZoom, String beforeLayerId, BeforeLayerFeature[] properties) {
        if (!isStyleReady()) {
            return false;
        }
        RasterLayer layer = new RasterLayer(layerId, sourceId);
        layer.setProperties(properties);
        if (minZoom != null) {
            layer.setMinZoom(minZoom);
        }
        if (maxZoom != null) {
            layer.setMaxZoom(maxZoom);
        }
        if (beforeLayerId != null) {
            style.addLayerBelow(layer, beforeLayerId);
        } else {
            style.addLayer(layer);
        }
        onLayersChanged();
        return true;
    }

    // Feature state lives on GeoJSON and vector sources; null after answering why there is none.
    public Source findFeatureStateSource(String sourceId, String sourceLayer, MethodChannel.Result result) {
        if (!isStyleReady()) {
            replyStyleNotReady(result);
            return null;
        }
        Source source = style.getSource(sourceId);
        if (source == null) {
            result.error("SOURCE_NOT_FOUND", "Source '" + sourceId + "' not found.", null);
            return null;
        }
        if (!(source instanceof GeoJsonSource) && !(source instanceof VectorSource)) {
            result.error("INVALID_ARGUMENT", "Source '" + sourceId + "' is neither a GeoJSON nor a vector source, so it has no feature state.", null);
            return null;
        }
        return source;
    }

    // Answers INVALID_ARGUMENT and gives true at the first point outside the latitude and
    // longitude ranges.
    public static boolean reportIfInvalid(List points, MethodChannel.Result result) {
        for (Object point : points) {
            if (rejectInvalid((LatLng) point, result)) {
                return true;
            }
        }
        return false;
    }

    public static void replyLayerNotFound(MethodChannel.Result result, String layerId) {
        result.error("LAYER_NOT_FOUND", "Layer '" + layerId + "' not found.", null);
    }

    // Drops what is kept for layers the style no longer has.
    public void onLayersChanged() {
        Style current = style;
        Iterator ids = interactiveLayerIds.iterator();
        while (ids.hasNext()) {
            String id = (String) ids.next();
            if (current == null || current.getLayer(id) == null) {
                ids.remove();
            }
        }
        Iterator filters = layerFilters.keySet().iterator();
        while (filters.hasNext()) {
            String id = (String) filters.next();
            if (current == null || current.getLayer(id) == null) {
                filters.remove();
            }
        }
    }

    // The camera, snapshot, click and logging side of the map.
    public boolean cameraTracking;
    public Object value;
    public MapSnapshotter pendingSnapshot;
    public MethodChannel.Result pendingResult;
    public static final Field loggerDefinitionField = LoggerDefinitionWrapper.loggerField("logger");
    public static final Field verbosityField = LoggerDefinitionWrapper.loggerField("logLevel");

    // Answers INVALID_ARGUMENT and gives true when the coordinates are not valid.
    public static boolean reportInvalidCoordinates(boolean valid, MethodChannel.Result result) {
        if (!valid) {
            result.error("INVALID_ARGUMENT", "Invalid coordinates: latitude and longitude must be finite numbers.", null);
            return true;
        }
        return false;
    }

    public static boolean rejectInvalid(LatLng latLng, MethodChannel.Result result) {
        return reportInvalidCoordinates(Lists.isValidCoordinate(latLng.getLatitude(), latLng.getLongitude()), result);
    }

    // The camera change of an animating call, or null after answering for a position out of range.
    public PreparedCameraUpdate prepare(CameraChange update, MethodChannel.Result result) {
        for (LatLng position : OperationHelper.positionsOf(update)) {
            if (rejectInvalid(position, result)) {
                return null;
            }
        }
        return new PreparedCameraUpdate(OperationHelper.toCameraUpdate(update, density));
    }

    public void setValue(Object value) {
        this.value = value;
    }

    // Map clicks reach the Flutter side as the screen point in logical pixels and the position.
    public void sendClicksTo(final MapLibreMapFlutterApi flutterApi) {
        map.addOnMapClickListener(new MapLibreMap.OnMapClickListener() {
            @Override
            public boolean onMapClick(LatLng point) {
                PointF screen = map.projection.toScreenLocation(point);
                flutterApi.sendOnMapClick(new ScreenPoint(screen.x / density, screen.y / density), new GeoPoint(point.getLatitude(), point.getLongitude()));
                return true;
            }
        });
    }

    // StyleApiMessageHandler kind 2: what the argument asks for cannot be told from the code, so
    // nothing changes and the call is answered.
    public void dispatch(ParamTypeA params, MethodChannel.Result result) {
        result.success(null);
    }

    // The map's location layer, and the engine (kind 12 in front of the one MapChannels chose)
    // whose updates reach it.
    public LocationEngineHolder locationLayer;
    public SharedHolder locationEngine;
    // No location for this long and the location layer is stale (the code names no time of its own).
    public static final long STALE_MILLIS = 30_000L;

    // The location source and its accuracy layer on the style that the location feature map works on.
    private void addLocationLayer() {
        LocationFeatureMap featureMap = locationLayer.state.featureMap;
        featureMap.style.addSource(new GeoJsonSource(featureMap.sourceId));
        featureMap.style.addLayer(new CircleLayer("mapbox-location-accuracy-layer", featureMap.sourceId));
    }

    // Requests locations for the map's location layer, whose source and accuracy layer go on the
    // style: each one becomes its feature's point and marks it fresh; none for STALE_MILLIS marks
    // it stale.
    public void requestLocation(LocationEngineImpl<Object> engine) {
        final LocationFeatureMap featureMap = new LocationFeatureMap(style, "mapbox-location-source", Feature.fromJson("{\"type\":\"Feature\",\"geometry\":null}"));
        locationLayer = new LocationEngineHolder(new LocationLayerState(featureMap, 18), null, null);
        addLocationLayer();
        final LocationStaleNotifier staleNotifier = new LocationStaleNotifier(locationLayer);
        final Runnable markStale = () -> staleNotifier.setStale(true);
        final Handler handler = new Handler(Looper.getMainLooper());
        locationEngine = new SharedHolder(engine);
        locationEngine.requestLocationUpdates(new LocationEngineRequest(1000L, LocationEngineRequest.PRIORITY_HIGH_ACCURACY, 0f), new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                Location location = result.getLastLocation();
                if (location != null) {
                    featureMap.feature = Feature.fromJson("{\"type\":\"Feature\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[" + location.getLongitude() + "," + location.getLatitude() + "]},\"properties\":" + ((Feature) featureMap.feature).properties() + "}");
                    // setStale refreshes the source with the point.
                    staleNotifier.setStale(false);
                    handler.removeCallbacks(markStale);
                    handler.postDelayed(markStale, STALE_MILLIS);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                Log.w("MapController", "location unavailable: " + exception.getMessage());
            }
        }, null);
    }
}
