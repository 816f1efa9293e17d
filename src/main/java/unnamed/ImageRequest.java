/*
 * Holds a request for an image, made of a target, a screen size, a geographic origin and a label,
 * with value equality over all four fields.
 */
package unnamed;

import java.util.Objects;

public final class ImageRequest {
    public final Object target;
    public final ScreenPoint size;
    public final GeoPoint origin;
    public final String label;

    public ImageRequest(Object target, ScreenPoint size, GeoPoint origin, String label) {
        this.target = target;
        this.size = size;
        this.origin = origin;
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageRequest)) {
            return false;
        }
        ImageRequest other = (ImageRequest) o;
        // target is an arbitrary Object, so equality depends on its own equals; null fields match
        // only null.
        return Objects.equals(target, other.target) && Objects.equals(size, other.size) &&
                Objects.equals(origin, other.origin) && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 31 + hash, in declaration order; a null field
        // contributes 0.
        int result = 0;
        result = result * 31 + Objects.hashCode(target);
        result = result * 31 + Objects.hashCode(size);
        result = result * 31 + Objects.hashCode(origin);
        result = result * 31 + Objects.hashCode(label);
        return result;
    }
}
