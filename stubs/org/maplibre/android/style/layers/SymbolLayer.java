// Stand-in for MapLibre Native's SymbolLayer: a layer of type "symbol".
package org.maplibre.android.style.layers;

public final class SymbolLayer extends Layer {
    public SymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    @Override
    public String getType() {
        return "symbol";
    }
}
