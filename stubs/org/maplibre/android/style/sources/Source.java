// Stand-in for MapLibre Native's Source: a style source kept as data. A source is attached while a
// style holds it; feature state is kept per source layer and feature id, and is accepted only
// while the source is attached.
package org.maplibre.android.style.sources;

import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public abstract class Source {
    public final String id;
    public org.maplibre.android.maps.Style style;
    // source layer ("" for none) -> feature id -> state
    public final HashMap<String, HashMap<String, JsonObject>> featureStates = new HashMap<>();

    protected Source(String id) {
        this.id = id;
    }

    public boolean isAttached() {
        return style != null;
    }

    public void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Sources can only be changed on the main thread.");
        }
    }

    // Merges the state's keys into the feature's state.
    public boolean nativeSetFeatureState(String sourceLayer, String featureId, JsonObject state) {
        if (!isAttached()) {
            return false;
        }
        HashMap<String, JsonObject> layerStates = featureStates.computeIfAbsent(sourceLayer == null ? "" : sourceLayer, key -> new HashMap<>());
        JsonObject current = layerStates.computeIfAbsent(featureId, key -> new JsonObject());
        for (Map.Entry<String, com.google.gson.JsonElement> entry : state.entrySet()) {
            current.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return true;
    }

    // With no feature id every state of the source layer goes; with no key every key of the feature.
    public boolean nativeRemoveFeatureState(String sourceLayer, String featureId, String key) {
        if (!isAttached()) {
            return false;
        }
        HashMap<String, JsonObject> layerStates = featureStates.get(sourceLayer == null ? "" : sourceLayer);
        if (layerStates == null) {
            return true;
        }
        if (featureId == null) {
            layerStates.clear();
        } else if (key == null) {
            layerStates.remove(featureId);
        } else {
            JsonObject current = layerStates.get(featureId);
            if (current != null) {
                current.remove(key);
                if (current.size() == 0) {
                    layerStates.remove(featureId);
                }
            }
        }
        return true;
    }

    // A copy of the feature's state, empty when it has none.
    public JsonObject getFeatureState(String sourceLayer, String featureId) {
        HashMap<String, JsonObject> layerStates = featureStates.get(sourceLayer == null ? "" : sourceLayer);
        JsonObject current = layerStates != null ? layerStates.get(featureId) : null;
        return current != null ? current.deepCopy() : new JsonObject();
    }
}
