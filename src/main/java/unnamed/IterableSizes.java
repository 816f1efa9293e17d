package unnamed;

import java.util.Collection;

/**
 * Sizes of iterables.
 */
public final class IterableSizes {
    private IterableSizes() {
    }

    /** A collection's size; 10 for an iterable that does not know its size. */
    public static int sizeOf(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
