/*
 * Value object of three coordinate pairs and an id, compared field by field. Each coordinate is a
 * boxed Double and may be null.
 */
package unnamed;

import java.util.Objects;

public final class CurveSegment {
    public final Double x1;
    public final Double y1;
    public final Double x2;
    public final Double y2;
    public final Double x3;
    public final Double y3;
    public final long id;

    public CurveSegment(Double x1, Double y1, Double x2, Double y2, Double x3, Double y3, long id) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CurveSegment)) {
            return false;
        }
        CurveSegment other = (CurveSegment) o;
        // Objects.equals relies on Double.equals, so two NaN coordinates count as equal and 0.0
        // differs from -0.0, unlike ==; two null coordinates also match.
        return Objects.equals(x1, other.x1) && Objects.equals(y1, other.y1) &&
                Objects.equals(x2, other.x2) && Objects.equals(y2, other.y2) &&
                Objects.equals(x3, other.x3) && Objects.equals(y3, other.y3) && id == other.id;
    }

    @Override
    public int hashCode() {
        // Starts at 0 and folds in each field with multiplier 31, in the order equals checks them.
        // A null coordinate adds 0, so equal segments always hash equally.
        int result = 0;
        result = result * 31 + Objects.hashCode(x1);
        result = result * 31 + Objects.hashCode(y1);
        result = result * 31 + Objects.hashCode(x2);
        result = result * 31 + Objects.hashCode(y2);
        result = result * 31 + Objects.hashCode(x3);
        result = result * 31 + Objects.hashCode(y3);
        // Long.hashCode combines the high and low 32 bits of id with XOR.
        result = result * 31 + Long.hashCode(id);
        return result;
    }
}
