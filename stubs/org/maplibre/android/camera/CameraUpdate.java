// Stand-in for MapLibre Native's CameraUpdate: a camera change, resolved against the map it is applied to.
package org.maplibre.android.camera;

public interface CameraUpdate {
    CameraPosition getCameraPosition(org.maplibre.android.maps.e map);
}
