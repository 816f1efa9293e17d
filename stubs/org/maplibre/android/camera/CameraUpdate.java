// Stand-in for MapLibre Native's CameraUpdate: a camera change, resolved against the map it is applied to.
package org.maplibre.android.camera;

import org.maplibre.android.maps.MapLibreMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapLibreMap map);
}
