package unnamed;

public final class BearingTo implements CameraChange {
    public final double factor;

    public BearingTo(double factor) {
        this.factor = factor;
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
        return Double.compare(factor, other.factor) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(factor);
        return result;
    }
}
