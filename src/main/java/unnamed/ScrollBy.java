package unnamed;

public final class ScrollBy implements CameraChange {
    public final double lower;
    public final double upper;

    public ScrollBy(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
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
        return Double.compare(lower, other.lower) == 0 && Double.compare(upper, other.upper) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(lower);
        result = result * 31 + Double.hashCode(upper);
        return result;
    }
}
