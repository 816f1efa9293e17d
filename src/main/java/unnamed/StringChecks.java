/*
 * A prefix test. regionMatches returns false when the prefix is longer than the string.
 */
package unnamed;

public abstract class StringChecks {
    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return string.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
