// Stand-in for MapLibre Native's Style: the sources, the layers in drawing order (first is drawn
// first), the images, the light and the global state properties, kept as data. A style given as
// JSON starts with the sources and layers it lists; one given as a URL starts empty.
package org.maplibre.android.maps;

import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.style.layers.CannotAddLayerException;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.FillExtrusionLayer;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.HeatmapLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.light.Light;
import org.maplibre.android.style.sources.CannotAddSourceException;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.ImageSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.VectorSource;

/**
 * Holds a style's sources by id, its layers in a list whose index is the drawing order, its images
 * with their SDF flags and its global state properties, all in memory. A JSON style string is read
 * once in the constructor, through the same addSource and addLayer calls the app uses, so a layer
 * id listed twice in the JSON throws CannotAddLayerException as a later duplicate would. Nothing
 * is drawn and nothing is fetched.
 */
public final class Style {
    public boolean fullyLoaded;
    public final String uri;
    public final String json;
    public final LinkedHashMap<String, Source> sources = new LinkedHashMap<>();
    public final ArrayList<Layer> layers = new ArrayList<>();
    public final LinkedHashMap<String, Bitmap> images = new LinkedHashMap<>();
    public final HashSet<String> sdfImages = new HashSet<>();
    public final LinkedHashMap<String, JsonElement> stateProperties = new LinkedHashMap<>();
    public final Light light = new Light();

    /**
     * Text that does not start with a brace after trimming, blank or null text included, is only
     * kept as uri and the style stays empty; MapLibre would load the style from that URL.
     */
    public Style(String styleString) {
        String text = styleString == null ? "" : styleString.trim();
        if (text.startsWith("{")) {
            this.uri = null;
            this.json = styleString;
            read(JsonParser.parseString(text).getAsJsonObject());
        } else {
            this.uri = styleString;
            this.json = null;
        }
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.id.equals(id)) {
                return layer;
            }
        }
        return null;
    }

    // On top of every other layer.
    public void addLayer(Layer layer) {
        checkNewLayer(layer);
        layers.add(layer);
    }

    // Directly below the named layer.
    public void addLayerBelow(Layer layer, String below) {
        checkNewLayer(layer);
        Layer other = getLayer(below);
        if (other == null) {
            throw new CannotAddLayerException("Could not find layer " + below + " to add layer " + layer.id + " below.");
        }
        layers.add(layers.indexOf(other), layer);
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.id)) {
            throw new CannotAddSourceException("Source " + source.id + " already exists");
        }
        sources.put(source.id, source);
        source.style = this;
    }

    public Light getLight() {
        return light;
    }

    public boolean removeLayer(Layer layer) {
        return layers.remove(layer);
    }

    // One global state property, read by expressions of the style.
    public void setGlobalStateProperty(String name, JsonElement value) {
        stateProperties.put(name, value);
    }

    // A source still used by a layer stays.
    public boolean removeSource(String id) {
        Source source = sources.get(id);
        if (source == null) {
            return false;
        }
        for (Layer layer : layers) {
            if (id.equals(layer.sourceId)) {
                return false;
            }
        }
        sources.remove(id);
        source.style = null;
        return true;
    }

    public void addImage(String name, Bitmap bitmap, boolean sdf) {
        images.put(name, bitmap);
        if (sdf) {
            sdfImages.add(name);
        } else {
            sdfImages.remove(name);
        }
    }

    public void removeImage(String name) {
        images.remove(name);
        sdfImages.remove(name);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public List<String> getLayerIds() {
        List<String> ids = new ArrayList<>();
        for (Layer layer : layers) {
            ids.add(layer.id);
        }
        return ids;
    }

    public List<String> getSourceIds() {
        return new ArrayList<>(sources.keySet());
    }

    // Called when the map takes another style: its sources are no longer attached.
    void detach() {
        fullyLoaded = false;
        for (Source source : sources.values()) {
            source.style = null;
        }
    }

    private void checkNewLayer(Layer layer) {
        if (getLayer(layer.id) != null) {
            throw new CannotAddLayerException("Layer " + layer.id + " already exists");
        }
    }

    private void read(JsonObject style) {
        JsonObject sourceList = style.has("sources") ? style.getAsJsonObject("sources") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : sourceList.entrySet()) {
            Source source = readSource(entry.getKey(), entry.getValue().getAsJsonObject());
            if (source != null) {
                addSource(source);
            }
        }
        JsonArray layerList = style.has("layers") ? style.getAsJsonArray("layers") : new JsonArray();
        for (JsonElement element : layerList) {
            Layer layer = readLayer(element.getAsJsonObject());
            if (layer != null) {
                addLayer(layer);
            }
        }
    }

    // geojson, vector and image sources; other types are not kept.
    private static Source readSource(String id, JsonObject source) {
        // A layer or source missing from the JSON is skipped quietly; in this stub only the listed
        // source and layer types are ever built.
        String type = source.has("type") ? source.get("type").getAsString() : "";
        switch (type) {
            case "geojson": {
                JsonElement data = source.get("data");
                if (data != null && data.isJsonPrimitive()) {
                    GeoJsonSource geoJson = new GeoJsonSource(id);
                    geoJson.nativeSetUrl(data.getAsString());
                    return geoJson;
                }
                return new GeoJsonSource(id, data == null ? null : data.toString(), null);
            }
            case "vector":
                return new VectorSource(id, source.has("url") ? source.get("url").getAsString() : null);
            case "image": {
                JsonArray corners = source.getAsJsonArray("coordinates");
                LatLng[] points = new LatLng[4];
                for (int index = 0; index < 4; index++) {
                    JsonArray corner = corners.get(index).getAsJsonArray();
                    points[index] = new LatLng(corner.get(1).getAsDouble(), corner.get(0).getAsDouble());
                }
                String url = source.has("url") ? source.get("url").getAsString() : null;
                return new ImageSource(id, new LatLngQuad(points[0], points[1], points[2], points[3]), url);
            }
            default:
                return null;
        }
    }

    private static Layer readLayer(JsonObject json) {
        String id = json.get("id").getAsString();
        String sourceId = json.has("source") ? json.get("source").getAsString() : null;
        String type = json.has("type") ? json.get("type").getAsString() : "";
        Layer layer;
        switch (type) {
            case "line":
                layer = new LineLayer(id, sourceId);
                break;
            case "fill":
                layer = new FillLayer(id, sourceId);
                break;
            case "fill-extrusion":
                layer = new FillExtrusionLayer(id, sourceId);
                break;
            case "symbol":
                layer = new SymbolLayer(id, sourceId);
                break;
            case "circle":
                layer = new CircleLayer(id, sourceId);
                break;
            case "heatmap":
                layer = new HeatmapLayer(id, sourceId);
                break;
            case "raster":
                layer = new RasterLayer(id, sourceId);
                break;
            default:
                return null;
        }
        if (json.has("source-layer")) {
            layer.sourceLayer = json.get("source-layer").getAsString();
        }
        if (json.has("minzoom")) {
            layer.minZoom = json.get("minzoom").getAsFloat();
        }
        if (json.has("maxzoom")) {
            layer.maxZoom = json.get("maxzoom").getAsFloat();
        }
        if (json.has("filter")) {
            layer.filter = (Object[]) FeatureFilter.toValue(json.get("filter"));
        }
        for (String group : new String[] {"layout", "paint"}) {
            if (json.has(group)) {
                for (Map.Entry<String, JsonElement> property : json.getAsJsonObject(group).entrySet()) {
                    layer.properties.put(property.getKey(), FeatureFilter.toValue(property.getValue()));
                }
            }
        }
        return layer;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
