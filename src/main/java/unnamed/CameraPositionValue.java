package unnamed;

import java.util.Objects;

public final class CameraPositionValue {
    public final double scale;
    public final MessagePayload origin;
    public final double min;
    public final double max;

    public CameraPositionValue(double scale, MessagePayload origin, double min, double max) {
        this.scale = scale;
        this.origin = origin;
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraPositionValue)) {
            return false;
        }
        CameraPositionValue other = (CameraPositionValue) o;
        return Double.compare(scale, other.scale) == 0 && Objects.equals(origin, other.origin) &&
                Double.compare(min, other.min) == 0 && Double.compare(max, other.max) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(scale);
        result = result * 31 + Objects.hashCode(origin);
        result = result * 31 + Double.hashCode(min);
        result = result * 31 + Double.hashCode(max);
        return result;
    }
}
