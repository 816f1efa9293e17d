// Stand-in for MapLibre Native's LocationEngineImpl: a source of locations, with updates for a
// request delivered to a listener made for a callback, and the last location.
package org.maplibre.android.location.engine;

import android.os.Looper;

public interface LocationEngineImpl<T> {
    T createListener(LocationEngineCallback<LocationEngineResult> callback);

    void requestLocationUpdates(LocationEngineRequest request, T listener, Looper looper);

    void removeLocationUpdates(T listener);

    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback);
}
