// Stand-in for MapLibre Native's MapLibreMap: the map of one map view, with its camera (the
// Transform), its projection, its style and the settings it keeps as data. Nothing is drawn;
// queries read the features of the style's GeoJSON sources where the projection puts them on
// screen.
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;

public final class MapLibreMap {
    public final Transform transform = new Transform();
    public final Projection projection = new Projection(transform);
    public Style style;
    public double minZoomPreference = Transform.MIN_ZOOM;
    public double maxZoomPreference = Transform.MAX_ZOOM;
    // left, top, right, bottom in pixels
    public final double[] padding = new double[4];
    public final UiSettings uiSettings = new UiSettings();
    public final ArrayList<OnMapClickListener> clickListeners = new ArrayList<>();

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    // Told when a camera transition ends: onFinish, or onCancel when another camera change
    // interrupts it.
    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    // The camera change over durationMs; the stand-in has no easing curve to apply.
    public void easeCamera(CameraUpdate update, int durationMs, boolean easingInterpolator, CancelableCallback callback) {
        transform.animateCamera(withinZoomPreferences(update.getCameraPosition(this)), durationMs, callback);
    }

    // Over the default 300 ms.
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        transform.animateCamera(withinZoomPreferences(update.getCameraPosition(this)), 300, callback);
    }

    public void moveCamera(CameraUpdate update) {
        transform.moveCamera(withinZoomPreferences(update.getCameraPosition(this)), null);
    }

    private CameraPosition withinZoomPreferences(CameraPosition camera) {
        double zoom = Math.max(minZoomPreference, Math.min(maxZoomPreference, camera.zoom));
        return new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    // A click at the LatLng reaches the listeners in the order they were added, until one takes it.
    public void notifyOnMapClick(LatLng point) {
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(point)) {
                return;
            }
        }
    }

    // Null until a style is set.
    public Style getStyle() {
        return style;
    }

    // The style takes the place of the one before, whose sources are no longer attached; it is
    // loaded at once.
    public void setStyle(String styleString, Style.OnStyleLoaded callback) {
        if (style != null) {
            style.detach();
        }
        Style loaded = new Style(styleString);
        style = loaded;
        loaded.fullyLoaded = true;
        if (callback != null) {
            callback.onStyleLoaded(loaded);
        }
    }

    public void setMinZoomPreference(double zoom) {
        minZoomPreference = zoom;
    }

    public void setMaxZoomPreference(double zoom) {
        maxZoomPreference = zoom;
    }

    public void setPadding(double left, double top, double right, double bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    // A point meets what lies within one pixel of it.
    public List<Feature> queryRenderedFeatures(PointF point, Object[] filter, String... layerIds) {
        return queryRenderedFeatures(new RectF(point.x - 1.0f, point.y - 1.0f, point.x + 1.0f, point.y + 1.0f), filter, layerIds);
    }

    // Features of the visible layers (all, or the named ones) inside the box, the topmost layer's
    // first: a feature is inside when its geometry's screen bounds meet the box, and it passes the
    // layer's filter and the given one.
    public List<Feature> queryRenderedFeatures(RectF box, Object[] filter, String... layerIds) {
        List<Feature> found = new ArrayList<>();
        if (style == null) {
            return found;
        }
        Set<String> wanted = layerIds == null || layerIds.length == 0 ? null : new HashSet<>(Arrays.asList(layerIds));
        double zoom = transform.getCameraPosition().zoom;
        for (int index = style.layers.size() - 1; index >= 0; index--) {
            Layer layer = style.layers.get(index);
            if (wanted != null && !wanted.contains(layer.id)) {
                continue;
            }
            if ("none".equals(layer.getVisibility()) || zoom < layer.getMinZoom() || zoom >= layer.getMaxZoom()) {
                continue;
            }
            Source source = style.getSource(layer.sourceId);
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).features()) {
                if (FeatureFilter.matches(layer.filter, feature) && FeatureFilter.matches(filter, feature) && meets(feature.geometry(), box)) {
                    found.add(feature);
                }
            }
        }
        return found;
    }

    private boolean meets(JsonObject geometry, RectF box) {
        if (geometry == null) {
            return false;
        }
        List<LatLng> points = new ArrayList<>();
        collect(geometry, points);
        if (points.isEmpty()) {
            return false;
        }
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (LatLng point : points) {
            PointF screen = projection.toScreenLocation(point);
            left = Math.min(left, screen.x);
            top = Math.min(top, screen.y);
            right = Math.max(right, screen.x);
            bottom = Math.max(bottom, screen.y);
        }
        return left <= box.right && right >= box.left && top <= box.bottom && bottom >= box.top;
    }

    private static void collect(JsonObject geometry, List<LatLng> points) {
        if (geometry.has("geometries")) {
            for (JsonElement part : geometry.getAsJsonArray("geometries")) {
                collect(part.getAsJsonObject(), points);
            }
        } else if (geometry.has("coordinates")) {
            collectPositions(geometry.get("coordinates"), points);
        }
    }

    private static void collectPositions(JsonElement coordinates, List<LatLng> points) {
        if (!coordinates.isJsonArray()) {
            return;
        }
        JsonArray array = coordinates.getAsJsonArray();
        if (array.size() >= 2 && array.get(0).isJsonPrimitive()) {
            points.add(new LatLng(array.get(1).getAsDouble(), array.get(0).getAsDouble()));
            return;
        }
        for (JsonElement element : array) {
            collectPositions(element, points);
        }
    }
}
