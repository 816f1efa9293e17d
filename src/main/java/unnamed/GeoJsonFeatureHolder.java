package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The features of a GeoJSON source's FeatureCollection, each as its JSON text, indexed by id, so
 * one feature can be replaced and the collection written again. source is the data it was read
 * from.
 */
public final class GeoJsonFeatureHolder {
    public final String source;
    public final JsonObject collection;
    public final ArrayList features;
    public final HashMap indexById;

    public GeoJsonFeatureHolder(String source, JsonObject collection, ArrayList features, HashMap indexById) {
        this.source = source;
        this.collection = collection;
        this.features = features;
        this.indexById = indexById;
    }

    // null unless the data is a FeatureCollection. A repeated id indexes its first feature.
    public static GeoJsonFeatureHolder from(String data) {
        JsonElement element;
        try {
            element = JsonUtils.parse(data);
        } catch (InvalidJsonException e) {
            return null;
        }
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject collection = element.getAsJsonObject();
        JsonElement type = collection.get("type");
        JsonElement list = collection.get("features");
        if (type == null || !type.isJsonPrimitive() || !"FeatureCollection".equals(type.getAsString()) || list == null || !list.isJsonArray()) {
            return null;
        }
        ArrayList features = new ArrayList();
        HashMap indexById = new HashMap();
        for (JsonElement feature : list.getAsJsonArray()) {
            String id = getId(feature);
            if (id != null && !indexById.containsKey(id)) {
                indexById.put(id, features.size());
            }
            features.add(feature.toString());
        }
        return new GeoJsonFeatureHolder(data, collection, features, indexById);
    }

    // The feature's id as text (a number's text for a numeric id), or null.
    public static String getId(JsonElement feature) {
        if (feature == null || !feature.isJsonObject()) {
            return null;
        }
        JsonElement id = feature.getAsJsonObject().get("id");
        if (id == null || !id.isJsonPrimitive()) {
            return null;
        }
        return id.getAsString();
    }

    // The collection with its features as they are now.
    public String toJson() {
        JsonObject copy = collection.deepCopy();
        JsonArray list = new JsonArray();
        for (Object feature : features) {
            list.add(JsonParser.parseString((String) feature));
        }
        copy.add("features", list);
        return copy.toString();
    }
}
