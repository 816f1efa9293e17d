// Stand-in for MapLibre Native's FillLayer: a layer of type "fill".
package org.maplibre.android.style.layers;

public final class FillLayer extends Layer {
    public FillLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    @Override
    public String getType() {
        return "fill";
    }
}
