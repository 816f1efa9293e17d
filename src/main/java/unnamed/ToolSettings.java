/*
 * Holds six optional settings, any of which may be null. Two settings are equal when every field
 * matches under Objects.equals, null matching only null.
 */
package unnamed;

import java.util.Objects;

public final class ToolSettings {
    public final Long id;
    public final Direction direction;
    public final Long offset;
    public final Boolean visible;
    public final Long timeout;
    public final Long count;

    public ToolSettings(Long id, Direction direction, Long offset, Boolean visible, Long timeout, Long count) {
        this.id = id;
        this.direction = direction;
        this.offset = offset;
        this.visible = visible;
        this.timeout = timeout;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToolSettings)) {
            return false;
        }
        ToolSettings other = (ToolSettings) o;
        // Fields are compared in declaration order, and the check stops at the first mismatch.
        return Objects.equals(id, other.id) && Objects.equals(direction, other.direction) &&
                Objects.equals(offset, other.offset) && Objects.equals(visible, other.visible) &&
                Objects.equals(timeout, other.timeout) && Objects.equals(count, other.count);
    }

    @Override
    public int hashCode() {
        // Starts at 0 and folds in each field as result * 31 + hash, with null hashing to 0 and
        // overflow wrapping. For example, all null fields give 0.
        int result = 0;
        result = result * 31 + Objects.hashCode(id);
        result = result * 31 + Objects.hashCode(direction);
        result = result * 31 + Objects.hashCode(offset);
        result = result * 31 + Objects.hashCode(visible);
        result = result * 31 + Objects.hashCode(timeout);
        result = result * 31 + Objects.hashCode(count);
        return result;
    }
}
