package unnamed;

import java.util.Objects;

public final class Sizing implements Handle {
    public final double factor;
    public final ResultData size;

    public Sizing(double factor, ResultData size) {
        this.factor = factor;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Sizing)) {
            return false;
        }
        Sizing other = (Sizing) o;
        return Double.compare(factor, other.factor) == 0 && Objects.equals(size, other.size);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(factor);
        result = result * 31 + Objects.hashCode(size);
        return result;
    }
}
