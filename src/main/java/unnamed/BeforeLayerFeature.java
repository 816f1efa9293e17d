package unnamed;

import org.maplibre.android.style.layers.PropertyValue;

/**
 * One property of a raster layer the map adds through MapController.addLayer.
 */
public final class BeforeLayerFeature extends PropertyValue {
    public BeforeLayerFeature(String name, Object value) {
        super(name, value);
    }
}
