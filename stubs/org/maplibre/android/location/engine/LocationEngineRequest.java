// Stand-in for MapLibre Native's LocationEngineRequest: what a location request asks for.
// Priority 0 is high accuracy, 1 balanced, 2 low power and 3 no power (passive).
package org.maplibre.android.location.engine;

public final class LocationEngineRequest {
    public final long interval;
    public final int priority;
    public final float displacement;

    public LocationEngineRequest(long interval, int priority, float displacement) {
        this.interval = interval;
        this.priority = priority;
        this.displacement = displacement;
    }
}
