/*
 * Holds a camera's bearing, target, tilt and zoom in final fields and compares two values field by
 * field, with hashCode built from the same four fields so that equal values hash alike.
 */
package unnamed;

import java.util.Objects;

public final class CameraPositionValue {
    public final double bearing;
    public final GeoPoint target;
    public final double tilt;
    public final double zoom;

    public CameraPositionValue(double bearing, GeoPoint target, double tilt, double zoom) {
        this.bearing = bearing;
        this.target = target;
        this.tilt = tilt;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraPositionValue)) {
            return false;
        }
        CameraPositionValue other = (CameraPositionValue) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Double.hashCode below.
        return Double.compare(bearing, other.bearing) == 0 && Objects.equals(target, other.target) &&
                Double.compare(tilt, other.tilt) == 0 && Double.compare(zoom, other.zoom) == 0;
    }

    @Override
    public int hashCode() {
        // Starting from 0, each field is folded in as result * 31 + its hash, in declaration
        // order.
        int result = 0;
        result = result * 31 + Double.hashCode(bearing);
        result = result * 31 + Objects.hashCode(target);
        result = result * 31 + Double.hashCode(tilt);
        result = result * 31 + Double.hashCode(zoom);
        return result;
    }
}
