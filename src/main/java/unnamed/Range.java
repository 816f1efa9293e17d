/*
 * An optional lower and upper Double bound, compared by value. Double.equals compares bit
 * patterns, so two NaN bounds match while 0.0 and -0.0 do not. A null bound matches only null.
 */
package unnamed;

import java.util.Objects;

public final class Range {
    public final Double min;
    public final Double max;

    public Range(Double min, Double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Range)) {
            return false;
        }
        Range other = (Range) o;
        return Objects.equals(min, other.min) && Objects.equals(max, other.max);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(min);
        result = result * 31 + Objects.hashCode(max);
        return result;
    }
}
