package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    // A copy to iterate while the source changes.
    public static List snapshot(Iterable items) {
        List copy = new ArrayList();
        for (Object item : items) {
            copy.add(item);
        }
        return copy;
    }

    public static Set copySet(Set set) {
        return new LinkedHashSet(set);
    }

    /**
     * Joins the items with the separator between prefix and postfix, each item through transform.
     * A bit of defaults marks the arguments left at their default: 1 the separator (", "), 2 the
     * prefix, 4 the postfix (both ""), 32 the transform (String.valueOf).
     */
    public static String joinToString(Iterable items, String separator, String prefix, String postfix, ObjectFunction transform, int defaults) {
        StringBuilder builder = new StringBuilder((defaults & 2) != 0 ? "" : prefix);
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            builder.append((defaults & 32) != 0 ? item : transform.invoke(item));
            if (iterator.hasNext()) {
                builder.append((defaults & 1) != 0 ? ", " : separator);
            }
        }
        return builder.append((defaults & 4) != 0 ? "" : postfix).toString();
    }
}
