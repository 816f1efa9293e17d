/*
 * Adapts the platform LocationListener to a MapLibre engine callback. Each new location is
 * reported as a success, and a disabled provider is reported as a failure.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineResult;

/** Hands the platform's location updates to a LocationEngineCallback. */
public final class LocationListenerAdapter implements LocationListener {
    public final LocationEngineCallback<LocationEngineResult> callback;

    public LocationListenerAdapter(LocationEngineCallback<LocationEngineResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.callback.onSuccess(LocationEngineResult.create(location));
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Every disabled provider fails the callback with the same message, which leaves out the
        // provider's name.
        this.callback.onFailure(new Exception("Current provider disabled"));
    }
}
