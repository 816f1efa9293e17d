// Stand-in for MapLibre Native's GeoJsonSource: inline GeoJSON text or a URL to load it from. The
// text must be a GeoJSON object; its features are read back from it.
package org.maplibre.android.style.sources;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.maps.FeatureFilter;
import org.maplibre.geojson.Feature;

public final class GeoJsonSource extends Source {
    public final GeoJsonOptions options;
    public String data;
    public String url;

    public GeoJsonSource(String id, String geoJson, GeoJsonOptions options) {
        super(id);
        this.options = options;
        if (geoJson != null) {
            this.data = checkedGeoJson(geoJson);
        }
    }

    public GeoJsonSource(String id) {
        this(id, null, null);
    }

    public void setGeoJson(String geoJson) {
        checkThread();
        this.data = checkedGeoJson(geoJson);
        this.url = null;
    }

    public void nativeSetUrl(String url) {
        this.url = url;
        this.data = null;
    }

    // The features of the inline data: a collection's features, a feature, or a bare geometry as a
    // feature without properties. A source that follows a URL has none.
    public List<Feature> features() {
        List<Feature> features = new ArrayList<>();
        if (data == null) {
            return features;
        }
        JsonObject object = JsonParser.parseString(data).getAsJsonObject();
        String type = object.get("type").getAsString();
        if ("FeatureCollection".equals(type)) {
            JsonArray array = object.getAsJsonArray("features");
            if (array != null) {
                for (JsonElement element : array) {
                    features.add(Feature.fromJson(element.toString()));
                }
            }
        } else if ("Feature".equals(type)) {
            features.add(Feature.fromJson(data));
        } else {
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("geometry", object);
            feature.add("properties", new JsonObject());
            features.add(Feature.fromJson(feature.toString()));
        }
        return features;
    }

    // The features that pass the filter (all of them without one).
    public List<Feature> querySourceFeatures(Object[] filter) {
        List<Feature> found = new ArrayList<>();
        for (Feature feature : features()) {
            if (FeatureFilter.matches(filter, feature)) {
                found.add(feature);
            }
        }
        return found;
    }

    private static String checkedGeoJson(String geoJson) {
        JsonElement element;
        try {
            element = JsonParser.parseString(geoJson);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Invalid GeoJSON: " + e.getMessage(), e);
        }
        if (!element.isJsonObject() || !element.getAsJsonObject().has("type") || !element.getAsJsonObject().get("type").isJsonPrimitive()) {
            throw new IllegalArgumentException("Invalid GeoJSON: an object with a type is expected.");
        }
        return geoJson;
    }
}
