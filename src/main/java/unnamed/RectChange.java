/*
 * A camera change that fits geographic bounds with padding, compared by value on both fields. The
 * hash is 31 times the bounds' hash plus the padding's, with null adding 0. For example, hashes 2
 * and 3 give 65.
 */
package unnamed;

import java.util.Objects;

public final class RectChange implements CameraChange {
    public final GeoBounds bounds;
    public final Padding padding;

    public RectChange(GeoBounds bounds, Padding padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RectChange)) {
            return false;
        }
        RectChange other = (RectChange) o;
        return Objects.equals(bounds, other.bounds) && Objects.equals(padding, other.padding);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(bounds);
        result = result * 31 + Objects.hashCode(padding);
        return result;
    }
}
