/*
 * A camera change to one whole position, with value equality on that position.
 */
package unnamed;

import java.util.Objects;

public final class NewCameraPosition implements CameraChange {
    public final CameraPositionValue data;

    public NewCameraPosition(CameraPositionValue data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewCameraPosition)) {
            return false;
        }
        NewCameraPosition other = (NewCameraPosition) o;
        // Objects.equals lets two changes whose data are both null compare equal.
        return Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starting from 0, the hash is just the data's hash, or 0 when data is null.
        result = result * 31 + Objects.hashCode(data);
        return result;
    }
}
