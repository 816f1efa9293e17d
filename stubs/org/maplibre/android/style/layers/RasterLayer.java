// Stand-in for MapLibre Native's RasterLayer: a layer of type "raster".
package org.maplibre.android.style.layers;

public final class RasterLayer extends Layer {
    public RasterLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    @Override
    public String getType() {
        return "raster";
    }
}
