/*
 * Marks the owning location layer stale or fresh. It records the flag in the layer state, stamps
 * it onto the location feature and refreshes the map source. It then toggles the accuracy layer
 * and forwards the flag to each registered stale listener.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import org.maplibre.geojson.Feature;

public final class LocationStaleNotifier {
    public final LocationEngineHolder owner;

    public LocationStaleNotifier(LocationEngineHolder locationLayer) {
        this.owner = locationLayer;
    }

    public final void setStale(boolean isStale) {
        LocationEngineHolder locationLayer = owner;
        LocationLayerState locationLayerState = locationLayer.state;
        locationLayerState.stale = isStale;
        LocationFeatureMap locationFeatureMap = locationLayerState.featureMap;
        int renderMode = locationLayerState.renderMode;
        ((Feature) locationFeatureMap.feature).addBooleanProperty("mapbox-property-location-stale", isStale);
        // Refresh comes after the property is set, so the source picks up the new stale value.
        locationFeatureMap.refreshSource();
        // In render mode 8 the accuracy layer's visibility is left alone; otherwise the layer is
        // hidden while stale and shown when fresh.
        if (renderMode != 8) {
            locationFeatureMap.setLayerVisible("mapbox-location-accuracy-layer", !isStale);
        }
        for (LocationStaleNotifier listener : (CopyOnWriteArrayList<LocationStaleNotifier>) locationLayer.staleListeners) {
            listener.setStale(isStale);
        }
    }
}
