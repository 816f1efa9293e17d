package unnamed;

import org.maplibre.android.style.sources.GeoJsonOptions;

/**
 * The options of a GeoJSON source the map adds, by name.
 */
public final class MapOptions extends GeoJsonOptions {
}
