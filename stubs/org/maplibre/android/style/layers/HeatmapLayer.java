// Stand-in for MapLibre Native's HeatmapLayer: a layer of type "heatmap".
package org.maplibre.android.style.layers;

public final class HeatmapLayer extends Layer {
    public HeatmapLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    @Override
    public String getType() {
        return "heatmap";
    }
}
