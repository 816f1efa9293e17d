package unnamed;

public final class Rotate implements Handle {
    public final double angle;

    public Rotate(double angle) {
        this.angle = angle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Rotate)) {
            return false;
        }
        Rotate other = (Rotate) o;
        return Double.compare(angle, other.angle) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(angle);
        return result;
    }
}
