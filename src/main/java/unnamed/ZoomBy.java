package unnamed;

import java.util.Objects;

public final class ZoomBy implements CameraChange {
    public final double factor;
    public final ScreenPoint size;

    public ZoomBy(double factor, ScreenPoint size) {
        this.factor = factor;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZoomBy)) {
            return false;
        }
        ZoomBy other = (ZoomBy) o;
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
