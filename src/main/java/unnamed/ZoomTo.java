package unnamed;

public final class ZoomTo implements CameraChange {
    public final double angle;

    public ZoomTo(double angle) {
        this.angle = angle;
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
        return Double.compare(angle, other.angle) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(angle);
        return result;
    }
}
