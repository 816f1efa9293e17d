/*
 * A single shared list that is always empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The one shared empty list; it cannot be changed.
 */
public final class ImmutableEmptyList extends AbstractList implements RandomAccess, Serializable {
    public static final ImmutableEmptyList INSTANCE = new ImmutableEmptyList();

    private ImmutableEmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    /**
     * Deserialization returns INSTANCE, so no second empty instance appears.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
