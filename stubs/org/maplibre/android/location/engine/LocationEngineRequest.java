// Stand-in for MapLibre Native's LocationEngineRequest: what a location request asks for.
package org.maplibre.android.location.engine;

public final class LocationEngineRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 0;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 1;
    public static final int PRIORITY_LOW_POWER = 2;
    // Passive: only locations that others asked for.
    public static final int PRIORITY_NO_POWER = 3;

    public final long interval;
    public final int priority;
    public final float displacement;

    public LocationEngineRequest(long interval, int priority, float displacement) {
        this.interval = interval;
        this.priority = priority;
        this.displacement = displacement;
    }
}
