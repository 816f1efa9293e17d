/*
 * Creates the default collection or map for an interface type when Gson asks a constructor for
 * one, choosing the class by kind. It also holds static helpers that each throw one exception type
 * with a message built from their arguments.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.ObjectConstructor;

public final class Assertions implements ObjectConstructor {
    // Kinds 13 to 21: the default collection or map a creator makes for an interface type.
    public final int kind;

    public Assertions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object construct() {
        // Kinds 13 to 20 each choose one class; any other kind, 21 included, gets a TreeMap.
        switch (this.kind) {
            case 13:
                return new java.util.LinkedHashMap();
            case 14:
                return new com.google.gson.internal.LinkedTreeMap();
            case 15:
                return new java.util.TreeSet();
            case 16:
                return new java.util.LinkedHashSet();
            case 17:
                return new java.util.ArrayDeque();
            case 18:
                return new java.util.ArrayList();
            case 19:
                return new java.util.concurrent.ConcurrentSkipListMap();
            case 20:
                return new java.util.concurrent.ConcurrentHashMap();
            default:
                return new java.util.TreeMap();
        }
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    // A value that failed to parse: "Failed parsing 'x' as UUID; at path $.id".
    public static void fail(String value, String text, String path, Throwable cause) {
        // The parts are joined with no separator, so text must supply the closing quote and the "
        // as " part, and path its own "; at path " prefix.
        throw new JsonSyntaxException("Failed parsing '" + value + text + path, cause);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failIndex(String prefix, int first, String middle, int second) {
        // The message is the four parts joined as given; e.g. "Index ", 5, " out of bounds for
        // length ", 3 gives "Index 5 out of bounds for length 3".
        throw new IndexOutOfBoundsException(prefix + first + middle + second);
    }
}
