/*
 * A camera change to a single point, compared by value. Two are equal when their points are equal,
 * and two null points also match. The hash is just the point's hash, or 0 for null.
 */
package unnamed;

import java.util.Objects;

public final class PointChange implements CameraChange {
    public final GeoPoint point;

    public PointChange(GeoPoint point) {
        this.point = point;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointChange)) {
            return false;
        }
        PointChange other = (PointChange) o;
        return Objects.equals(point, other.point);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(point);
        return result;
    }
}
