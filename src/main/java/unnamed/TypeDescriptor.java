/*
 * Wraps a reflected Type so that equality and hashing follow that Type's own equals and hashCode.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * A type, compared by the type it names.
 */
public final class TypeDescriptor {
    public final Type type;

    public TypeDescriptor(Type type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // The stored type must be non-null, or this call throws.
        return other instanceof TypeDescriptor && type.equals(((TypeDescriptor) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
