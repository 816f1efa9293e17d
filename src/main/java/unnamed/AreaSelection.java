/*
 * A value holding an id, an origin point and five optional numbers. Equality and hashing both
 * cover all seven fields, so equal selections always hash alike, and a null field matches only
 * null.
 */
package unnamed;

import java.util.Objects;

public final class AreaSelection {
    public final long id;
    public final GeoPoint origin;
    public final Double left;
    public final Double top;
    public final Double right;
    public final Double bottom;
    public final Double weight;

    public AreaSelection(long id, GeoPoint origin, Double left, Double top, Double right, Double bottom, Double weight) {
        this.id = id;
        this.origin = origin;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AreaSelection)) {
            return false;
        }
        AreaSelection other = (AreaSelection) o;
        // Boxed doubles compare with Double.equals, so 0.0 and -0.0 differ while NaN equals NaN.
        return id == other.id && Objects.equals(origin, other.origin) &&
                Objects.equals(left, other.left) && Objects.equals(top, other.top) &&
                Objects.equals(right, other.right) && Objects.equals(bottom, other.bottom) &&
                Objects.equals(weight, other.weight);
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 31 + hash, starting from 0, and null fields add 0; e.g.
        // id 1 with all else null gives 31^6 = 887503681.
        int result = 0;
        result = result * 31 + Long.hashCode(id);
        result = result * 31 + Objects.hashCode(origin);
        result = result * 31 + Objects.hashCode(left);
        result = result * 31 + Objects.hashCode(top);
        result = result * 31 + Objects.hashCode(right);
        result = result * 31 + Objects.hashCode(bottom);
        result = result * 31 + Objects.hashCode(weight);
        return result;
    }
}
