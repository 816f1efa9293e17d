package unnamed;

import java.util.Objects;

public final class NewLatLngZoom implements CameraChange {
    public final MessagePayload point;
    public final double radius;

    public NewLatLngZoom(MessagePayload point, double radius) {
        this.point = point;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewLatLngZoom)) {
            return false;
        }
        NewLatLngZoom other = (NewLatLngZoom) o;
        return Objects.equals(point, other.point) && Double.compare(radius, other.radius) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(point);
        result = result * 31 + Double.hashCode(radius);
        return result;
    }
}
