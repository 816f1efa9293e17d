/*
 * An immutable record of six values with value equality. equals and hashCode both walk the fields
 * in declaration order.
 */
package unnamed;

import java.util.Objects;

public final class ProjectEntry {
    public final String name;
    public final ProjectSettings project;
    public final CameraPositionValue data;
    public final boolean active;
    public final Long stamp;
    public final boolean ready;

    public ProjectEntry(String name, ProjectSettings project, CameraPositionValue data, boolean active, Long stamp, boolean ready) {
        this.name = name;
        this.project = project;
        this.data = data;
        this.active = active;
        this.stamp = stamp;
        this.ready = ready;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProjectEntry)) {
            return false;
        }
        ProjectEntry other = (ProjectEntry) o;
        // active and ready are primitives compared with ==, while the rest go through
        // Objects.equals, so a null field matches only null.
        return Objects.equals(name, other.name) && Objects.equals(project, other.project) &&
                Objects.equals(data, other.data) && active == other.active &&
                Objects.equals(stamp, other.stamp) && ready == other.ready;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(name);
        result = result * 31 + Objects.hashCode(project);
        result = result * 31 + Objects.hashCode(data);
        // Booleans hash as 1231 for true and 1237 for false. With every other field null, active
        // true and ready false, the result is 1231 after active, 38161 after stamp, and 38161
        // times 31 plus 1237 = 1184228 at the end.
        result = result * 31 + Boolean.hashCode(active);
        result = result * 31 + Objects.hashCode(stamp);
        result = result * 31 + Boolean.hashCode(ready);
        return result;
    }
}
