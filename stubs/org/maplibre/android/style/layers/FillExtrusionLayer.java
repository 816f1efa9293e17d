// Stand-in for MapLibre Native's FillExtrusionLayer: a layer of type "fill-extrusion".
package org.maplibre.android.style.layers;

public final class FillExtrusionLayer extends Layer {
    public FillExtrusionLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    @Override
    public String getType() {
        return "fill-extrusion";
    }
}
