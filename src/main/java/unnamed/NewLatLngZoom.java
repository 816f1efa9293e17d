/*
 * A camera change to a point at a zoom level, compared and hashed by both values.
 */
package unnamed;

import java.util.Objects;

public final class NewLatLngZoom implements CameraChange {
    public final GeoPoint point;
    public final double zoom;

    public NewLatLngZoom(GeoPoint point, double zoom) {
        this.point = point;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewLatLngZoom)) {
            return false;
        }
        NewLatLngZoom other = (NewLatLngZoom) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Double.hashCode.
        return Objects.equals(point, other.point) && Double.compare(zoom, other.zoom) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(point);
        result = result * 31 + Double.hashCode(zoom);
        return result;
    }
}
