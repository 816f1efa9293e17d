package unnamed;

public final class Zoom implements Handle {
    public final double factor;

    public Zoom(double factor) {
        this.factor = factor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Zoom)) {
            return false;
        }
        Zoom other = (Zoom) o;
        return Double.compare(factor, other.factor) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(factor);
        return result;
    }
}
