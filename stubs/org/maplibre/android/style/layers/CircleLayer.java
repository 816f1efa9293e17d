// Stand-in for MapLibre Native's CircleLayer: a layer of type "circle".
package org.maplibre.android.style.layers;

public final class CircleLayer extends Layer {
    public CircleLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    @Override
    public String getType() {
        return "circle";
    }
}
