// Stand-in for MapLibre Native's UiSettings: the map's UI settings. The app reads none of them, so
// it holds no values.
package org.maplibre.android.maps;

public final class UiSettings {
}
