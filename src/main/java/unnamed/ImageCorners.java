/*
 * Holds the four corner GeoPoints of an image and compares them by value.
 */
package unnamed;

import java.util.Objects;

public final class ImageCorners {
    public final GeoPoint topLeft;
    public final GeoPoint topRight;
    public final GeoPoint bottomLeft;
    public final GeoPoint bottomRight;

    public ImageCorners(GeoPoint topLeft, GeoPoint topRight, GeoPoint bottomLeft, GeoPoint bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageCorners)) {
            return false;
        }
        ImageCorners other = (ImageCorners) o;
        // Corners are compared position by position, so the same points at swapped corners are not
        // equal.
        return Objects.equals(topLeft, other.topLeft) && Objects.equals(topRight, other.topRight) &&
                Objects.equals(bottomLeft, other.bottomLeft) &&
                Objects.equals(bottomRight, other.bottomRight);
    }

    @Override
    public int hashCode() {
        // Starting from 0, each corner is folded in as result * 31 + hash, with a null corner
        // hashing to 0; because of this order, swapping two corners generally changes the hash.
        int result = 0;
        result = result * 31 + Objects.hashCode(topLeft);
        result = result * 31 + Objects.hashCode(topRight);
        result = result * 31 + Objects.hashCode(bottomLeft);
        result = result * 31 + Objects.hashCode(bottomRight);
        return result;
    }
}
