package unnamed;

/**
 * What a location request asks for. Priority 0 is high accuracy, 1 balanced, 2 low power and 3 no
 * power (passive).
 */
public final class LocationRequestWrapper {
    public final long intervalMillis;
    public final int priority;
    public final float minDistance;

    public LocationRequestWrapper(long intervalMillis, int priority, float minDistance) {
        this.intervalMillis = intervalMillis;
        this.priority = priority;
        this.minDistance = minDistance;
    }
}
