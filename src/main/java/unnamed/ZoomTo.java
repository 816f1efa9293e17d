/*
 * A camera change to one absolute zoom level, compared and hashed by that level alone.
 */
package unnamed;

public final class ZoomTo implements CameraChange {
    public final double zoom;

    public ZoomTo(double zoom) {
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZoomTo)) {
            return false;
        }
        ZoomTo other = (ZoomTo) o;
        // Double.compare keeps equals consistent with Double.hashCode: NaN equals NaN, and 0.0 and
        // -0.0 differ.
        return Double.compare(zoom, other.zoom) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(zoom);
        return result;
    }
}
