package unnamed;

/**
 * A camera change that moves the view by an x and a y offset, with value equality so that two
 * identical moves compare equal.
 */
public final class ScrollBy implements CameraChange {
    public final double x;
    public final double y;

    public ScrollBy(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScrollBy)) {
            return false;
        }
        ScrollBy other = (ScrollBy) o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        // Starts at 0 and folds in each field with factor 31; for example, x first and then y, so
        // swapping the offsets usually gives a different hash.
        int result = 0;
        result = result * 31 + Double.hashCode(x);
        result = result * 31 + Double.hashCode(y);
        return result;
    }
}
