/*
 * A value holder for one GeoBounds. Its equality and hash come from the bounds alone, so two
 * changes to the same bounds compare equal.
 */
package unnamed;

import java.util.Objects;

public final class StateChange {
    public final GeoBounds bounds;

    public StateChange(GeoBounds bounds) {
        this.bounds = bounds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StateChange)) {
            return false;
        }
        StateChange other = (StateChange) o;
        return Objects.equals(bounds, other.bounds);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Objects.hashCode gives 0 for null bounds, and Objects.equals lets two null bounds match.
        result = result * 31 + Objects.hashCode(bounds);
        return result;
    }
}
