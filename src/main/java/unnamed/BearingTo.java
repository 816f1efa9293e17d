/*
 * A camera change to one bearing, compared by Double.compare, so NaN equals NaN and 0.0 differs
 * from -0.0. hashCode uses Double.hashCode, which agrees with that.
 */
package unnamed;

public final class BearingTo implements CameraChange {
    public final double bearing;

    public BearingTo(double bearing) {
        this.bearing = bearing;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BearingTo)) {
            return false;
        }
        BearingTo other = (BearingTo) o;
        return Double.compare(bearing, other.bearing) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(bearing);
        return result;
    }
}
