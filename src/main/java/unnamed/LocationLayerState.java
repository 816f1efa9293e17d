/*
 * State of the map's location layer: whether it is stale, its feature map and its render mode.
 */
package unnamed;

public final class LocationLayerState {
    public boolean stale;
    public final LocationFeatureMap featureMap;
    public int renderMode;

    public LocationLayerState(LocationFeatureMap featureMap, int renderMode) {
        this.featureMap = featureMap;
        this.renderMode = renderMode;
    }
}
