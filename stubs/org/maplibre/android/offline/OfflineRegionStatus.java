// Stand-in for MapLibre Native's offline region status (org.maplibre.android.offline): how many of
// a region's resources are stored and how many it needs.
package org.maplibre.android.offline;

public final class OfflineRegionStatus {
    public final long completedResourceCount;
    public final long completedResourceSize;
    public final long requiredResourceCount;

    public OfflineRegionStatus(long completedResourceCount, long completedResourceSize, long requiredResourceCount) {
        this.completedResourceCount = completedResourceCount;
        this.completedResourceSize = completedResourceSize;
        this.requiredResourceCount = requiredResourceCount;
    }
}
