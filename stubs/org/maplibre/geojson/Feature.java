// Stand-in for MapLibre's GeoJSON Feature: one feature kept as its JSON object (geometry, id and
// properties).
package org.maplibre.geojson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Feature {
    private final JsonObject json;

    private Feature(JsonObject json) {
        this.json = json;
    }

    public static Feature fromJson(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        if (!object.has("properties") || !object.get("properties").isJsonObject()) {
            object.add("properties", new JsonObject());
        }
        return new Feature(object);
    }

    // The id as text (a number's text for a numeric id), or null.
    public String id() {
        JsonElement id = json.get("id");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    /**
     * Here geometry gives the raw JSON object, or null when it is missing or not an object; the
     * library's Feature returns a parsed Geometry.
     */
    public JsonObject geometry() {
        JsonElement geometry = json.get("geometry");
        return geometry != null && geometry.isJsonObject() ? geometry.getAsJsonObject() : null;
    }

    public JsonObject properties() {
        return json.getAsJsonObject("properties");
    }

    public JsonElement getProperty(String key) {
        return properties().get(key);
    }

    public boolean hasProperty(String key) {
        return properties().has(key);
    }

    public void addBooleanProperty(String key, Boolean value) {
        properties().addProperty(key, value);
    }

    public String toJson() {
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
