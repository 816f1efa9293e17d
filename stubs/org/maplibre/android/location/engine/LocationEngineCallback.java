// Stand-in for MapLibre Native's LocationEngineCallback: receives the result of a location
// engine, or the reason there is none.
package org.maplibre.android.location.engine;

public interface LocationEngineCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
