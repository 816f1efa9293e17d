/*
 * Helpers that build strings by joining the string forms of their values.
 */
package unnamed;

public final class Strings {
    private Strings() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) writes a null part as "null" instead of throwing.
            builder.append(part);
        }
        return builder.toString();
    }

    // prefix, first, middle, second: "Unpaired surrogate at index 3 of 5".
    public static String concatInts(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }
}
