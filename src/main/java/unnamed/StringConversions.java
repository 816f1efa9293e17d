package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringConversions {
    private StringConversions() {
    }

    // The values of a list, each as a string; null stays null.
    public static List strings(Object value) {
        if (value == null) {
            return null;
        }
        List strings = new ArrayList();
        for (Object item : (Iterable) value) {
            strings.add(item == null ? null : item.toString());
        }
        return strings;
    }
}
