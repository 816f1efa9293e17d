/*
 * Holds six view settings as an immutable value whose equality and hash cover every field. Five
 * fields are boxed and may be null; only enabled is a primitive.
 */
package unnamed;

import java.util.Objects;

public final class ViewState {
    public final Long startId;
    public final Long endId;
    public final Long stepId;
    public final boolean enabled;
    public final Boolean flag;
    public final Long count;

    public ViewState(Long startId, Long endId, Long stepId, boolean enabled, Boolean flag, Long count) {
        this.startId = startId;
        this.endId = endId;
        this.stepId = stepId;
        this.enabled = enabled;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewState)) {
            return false;
        }
        ViewState other = (ViewState) o;
        // Objects.equals counts two nulls as equal, so two states missing the same ids still
        // compare equal.
        return Objects.equals(startId, other.startId) && Objects.equals(endId, other.endId) &&
                Objects.equals(stepId, other.stepId) && enabled == other.enabled &&
                Objects.equals(flag, other.flag) && Objects.equals(count, other.count);
    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order with multiplier 31, starting from 0.
        // Objects.hashCode gives 0 for a null field, so any two states that equals accepts always
        // hash alike.
        int result = 0;
        result = result * 31 + Objects.hashCode(startId);
        result = result * 31 + Objects.hashCode(endId);
        result = result * 31 + Objects.hashCode(stepId);
        result = result * 31 + Boolean.hashCode(enabled);
        result = result * 31 + Objects.hashCode(flag);
        result = result * 31 + Objects.hashCode(count);
        return result;
    }
}
