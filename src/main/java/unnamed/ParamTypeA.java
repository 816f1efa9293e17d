/*
 * An id and a point, with five optional Double values, compared and hashed field by field as a
 * value.
 */
package unnamed;

import java.util.Objects;

public final class ParamTypeA {
    public final long id;
    public final GeoPoint point;
    /**
     * These are boxed Doubles, so each may be null; equals and hashCode accept null here.
     */
    public final Double startX;
    public final Double startY;
    public final Double endX;
    public final Double endY;
    public final Double weight;

    public ParamTypeA(long id, GeoPoint point, Double startX, Double startY, Double endX, Double endY, Double weight) {
        this.id = id;
        this.point = point;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParamTypeA)) {
            return false;
        }
        ParamTypeA other = (ParamTypeA) o;
        // Objects.equals makes a null field equal only to another null, so two instances match
        // only when the id and all six other fields agree.
        return id == other.id && Objects.equals(point, other.point) &&
                Objects.equals(startX, other.startX) && Objects.equals(startY, other.startY) &&
                Objects.equals(endX, other.endX) && Objects.equals(endY, other.endY) &&
                Objects.equals(weight, other.weight);
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order as result * 31 + hash, and a null field adds 0;
        // for example, id 0 with every other field null gives 0.
        int result = 0;
        result = result * 31 + Long.hashCode(id);
        result = result * 31 + Objects.hashCode(point);
        result = result * 31 + Objects.hashCode(startX);
        result = result * 31 + Objects.hashCode(startY);
        result = result * 31 + Objects.hashCode(endX);
        result = result * 31 + Objects.hashCode(endY);
        result = result * 31 + Objects.hashCode(weight);
        return result;
    }
}
