package unnamed;

public final class Opacity implements Handle {
    public final double alpha;

    public Opacity(double alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Opacity)) {
            return false;
        }
        Opacity other = (Opacity) o;
        return Double.compare(alpha, other.alpha) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(alpha);
        return result;
    }
}
