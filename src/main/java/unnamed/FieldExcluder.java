package unnamed;

import java.lang.reflect.Modifier;

/**
 * Which fields a mapper leaves out: those with any of the modifiers, and, when version is not
 * negative, those annotated as added after it. DEFAULT leaves out transient and static fields.
 */
public final class FieldExcluder {
    public static final FieldExcluder DEFAULT = new FieldExcluder(Modifier.TRANSIENT | Modifier.STATIC, -1.0);

    public final int modifiers;
    public final double version;

    public FieldExcluder(int modifiers, double version) {
        this.modifiers = modifiers;
        this.version = version;
    }
}
