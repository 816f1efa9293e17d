// Stand-in for MapLibre Native's Layer: a style layer kept as data (id, source, source layer,
// zoom range, filter in its array form, and the properties set on it).
package org.maplibre.android.style.layers;

import android.os.Looper;

import java.util.LinkedHashMap;

public abstract class Layer {
    public final String id;
    public final String sourceId;
    public String sourceLayer;
    public Float minZoom;
    public Float maxZoom;
    public Object[] filter;
    public final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    // The style specification's type name of the layer.
    public abstract String getType();

    // Layers are changed on the main thread only.
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Layers can only be changed on the main thread.");
        }
    }

    public float getMinZoom() {
        return minZoom != null ? minZoom : 0.0f;
    }

    public float getMaxZoom() {
        return maxZoom != null ? maxZoom : 24.0f;
    }

    // "visible" unless the visibility property says "none".
    public String getVisibility() {
        Object visibility = properties.get("visibility");
        return visibility != null ? visibility.toString() : "visible";
    }

    public void nativeSetSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    public void nativeSetFilter(Object[] filter) {
        this.filter = filter;
    }

    // Each value replaces the one set before under its name.
    public void setProperties(PropertyValue... values) {
        checkThread();
        for (PropertyValue value : values) {
            properties.put(value.name, value.value);
        }
    }

    public void setMaxZoom(float maxZoom) {
        checkThread();
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(float minZoom) {
        checkThread();
        this.minZoom = minZoom;
    }
}
