package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    // The prefix, then the value: "max < 1: 0".
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
