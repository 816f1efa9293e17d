/*
 * A camera change that sets the tilt. Two are equal when Double.compare finds their tilts equal,
 * so NaN equals NaN while 0.0 and -0.0 differ.
 */
package unnamed;

public final class TiltTo implements CameraChange {
    public final double tilt;

    public TiltTo(double tilt) {
        this.tilt = tilt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TiltTo)) {
            return false;
        }
        TiltTo other = (TiltTo) o;
        return Double.compare(tilt, other.tilt) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(tilt);
        return result;
    }
}
