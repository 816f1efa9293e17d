/*
 * Builds the messages for a position outside 0..size.
 */
package unnamed;

/**
 * Messages for a position outside 0..size.
 */
public final class IndexMessages {
    private IndexMessages() {
    }

    public static String outOfBoundsMessage(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        // size is validated only once index is known to be non-negative.
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        // For example, index 5, size 3 and desc "index" give "index (5) must not be greater than
        // size (3)".
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
