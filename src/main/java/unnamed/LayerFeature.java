package unnamed;

import org.maplibre.android.style.layers.PropertyValue;

/**
 * One property of a layer the map adds: its name and its value.
 */
public class LayerFeature extends PropertyValue {
    public LayerFeature(String name, Object value) {
        super(name, value);
    }
}
