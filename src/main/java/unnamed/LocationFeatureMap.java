package unnamed;

import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyValue;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;

/** The location feature and the style's source and layers that show it. */
public final class LocationFeatureMap {
    public Style style;
    public final String sourceId;
    public Object feature;

    public LocationFeatureMap(Style style, String sourceId, Feature feature) {
        this.style = style;
        this.sourceId = sourceId;
        this.feature = feature;
    }

    // Puts the feature, as it is now, into the location source.
    public void refreshSource() {
        Source source = style.getSource(sourceId);
        if (source instanceof GeoJsonSource) {
            ((GeoJsonSource) source).setGeoJson(((Feature) feature).toJson());
        }
    }

    public void setLayerVisible(String layerId, boolean visible) {
        Layer layer = style.getLayer(layerId);
        if (layer != null) {
            layer.setProperties(new PropertyValue("visibility", visible ? "visible" : "none"));
        }
    }
}
