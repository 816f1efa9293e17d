// Stand-in for MapLibre Native's LatLngQuad: the four corners an image source is drawn into.
package org.maplibre.android.geometry;

public final class LatLngQuad {
    /**
     * The corners are public fields here, while MapLibre's LatLngQuad gives them through getters
     * such as getTopLeft.
     */
    public final LatLng topLeft;
    public final LatLng topRight;
    public final LatLng bottomRight;
    public final LatLng bottomLeft;

    public LatLngQuad(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngQuad)) {
            return false;
        }
        LatLngQuad other = (LatLngQuad) o;
        return topLeft.equals(other.topLeft) && topRight.equals(other.topRight) && bottomRight.equals(other.bottomRight) && bottomLeft.equals(other.bottomLeft);
    }

    @Override
    public int hashCode() {
        return ((topLeft.hashCode() * 31 + topRight.hashCode()) * 31 + bottomRight.hashCode()) * 31 + bottomLeft.hashCode();
    }
}
