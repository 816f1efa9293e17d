/*
 * Static helpers that always throw, an IllegalStateException or an IllegalArgumentException
 * carrying the given message, so callers never continue past them.
 */
package unnamed;

public final class CollectionFactory {
    private CollectionFactory() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
