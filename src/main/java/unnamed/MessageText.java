/*
 * Builds text with an int placed between a prefix and a suffix.
 */
package unnamed;

public final class MessageText {
    private MessageText() {
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
