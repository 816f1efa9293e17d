// Stand-in for MapLibre Native's LineLayer: a layer of type "line".
package org.maplibre.android.style.layers;

public final class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    @Override
    public String getType() {
        return "line";
    }
}
