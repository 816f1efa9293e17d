// Stand-in for MapLibre Native's VectorSource: a tiled vector source named by its URL (its tiles
// are not loaded, so it holds no features).
package org.maplibre.android.style.sources;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.geojson.Feature;

public final class VectorSource extends Source {
    public final String uri;

    public VectorSource(String id, String uri) {
        super(id);
        this.uri = uri;
    }

    // No tile is loaded, so no feature is found.
    public List<Feature> querySourceFeatures(String[] sourceLayerIds, Object[] filter) {
        return new ArrayList<>();
    }
}
