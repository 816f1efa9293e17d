package unnamed;

import java.util.Objects;

public final class DataChange implements CameraChange {
    public final CameraPositionValue data;

    public DataChange(CameraPositionValue data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataChange)) {
            return false;
        }
        DataChange other = (DataChange) o;
        return Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(data);
        return result;
    }
}
