// Stand-in for MapLibre Native's GeoJsonOptions: a GeoJSON source's options by name.
package org.maplibre.android.style.sources;

import java.util.HashMap;

public final class GeoJsonOptions extends HashMap<String, Object> {
}
