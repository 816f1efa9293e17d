package unnamed;

import com.google.gson.JsonSyntaxException;

public final class Assertions {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    // A value that failed to parse: "Failed parsing 'x' as UUID; at path $.id".
    public static void fail(String value, String text, String path, Throwable cause) {
        throw new JsonSyntaxException("Failed parsing '" + value + text + path, cause);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failIndex(String prefix, int first, String middle, int second) {
        throw new IndexOutOfBoundsException(prefix + first + middle + second);
    }
}
