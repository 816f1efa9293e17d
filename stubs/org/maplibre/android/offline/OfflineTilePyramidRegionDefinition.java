// Stand-in for MapLibre Native's tile pyramid region definition (org.maplibre.android.offline): a
// style, a bounding box in degrees and a zoom range.
package org.maplibre.android.offline;

public final class OfflineTilePyramidRegionDefinition {
    public final String styleURL;
    public final double latNorth;
    public final double lonEast;
    public final double latSouth;
    public final double lonWest;
    public final double minZoom;
    public final double maxZoom;
    public final float pixelRatio;

    public OfflineTilePyramidRegionDefinition(String styleURL, double latNorth, double lonEast, double latSouth, double lonWest, double minZoom, double maxZoom, float pixelRatio) {
        this.styleURL = styleURL;
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.pixelRatio = pixelRatio;
    }
}
