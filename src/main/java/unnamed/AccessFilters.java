package unnamed;

import java.util.List;

/**
 * The reflection access filters a creator lookup runs under.
 */
public final class AccessFilters {
    private AccessFilters() {
    }

    /** The filters must be given; an empty list allows all reflection. */
    public static List check(List filters) {
        filters.getClass();
        return filters;
    }
}
