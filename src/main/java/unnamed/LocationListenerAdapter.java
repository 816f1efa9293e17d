package unnamed;

import android.location.Location;
import android.location.LocationListener;

/** Hands the platform's location updates to a LocationCallback. */
public final class LocationListenerAdapter implements LocationListener {
    public final LocationCallback callback;

    public LocationListenerAdapter(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.callback.onSuccess(LocationResults.of(location));
    }

    @Override
    public void onProviderDisabled(String provider) {
        this.callback.onFailure(new Exception("Current provider disabled"));
    }
}
