/*
 * Lists the location API features this code declares, with equals and hash helpers that accept
 * null.
 */
package unnamed;

public final class LocationFeatureList {
    public static final ApiFeature[] FEATURES = {new ApiFeature("location_updates_with_callback", 1L)};

    private LocationFeatureList() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object value) {
        // Null hashes to 0, so any two nulls agree with equal.
        return value == null ? 0 : value.hashCode();
    }
}
