package unnamed;

public final class TiltTo implements CameraChange {
    public final double alpha;

    public TiltTo(double alpha) {
        this.alpha = alpha;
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
        return Double.compare(alpha, other.alpha) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(alpha);
        return result;
    }
}
