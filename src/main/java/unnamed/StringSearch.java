package unnamed;

/**
 * Case-sensitive searches in a text. In indexOf and lastIndexOf, mask is the default-argument
 * mask of the call: 4 says ignoreCase was left at its default, false, the only form used.
 */
public abstract class StringSearch {
    public static boolean contains(CharSequence text, CharSequence other) {
        return text.toString().indexOf(other.toString()) >= 0;
    }

    // The first index at or after startIndex (below 0 counts as 0) that holds c, or -1.
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return text.toString().indexOf(c, Math.max(startIndex, 0));
    }

    // The last index at or before startIndex that holds c, or -1.
    public static int lastIndexOf(CharSequence text, char c, int startIndex, int mask) {
        return text.toString().lastIndexOf(c, startIndex);
    }
}
