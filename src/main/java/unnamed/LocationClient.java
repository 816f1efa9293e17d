package unnamed;

import java.util.List;

import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineResult;

/**
 * One location listener's side of a registration with the location service: the locations the
 * service sends reach the LocationEngineCallback in its current holder.
 */
public final class LocationClient {
    public RequestHolder holder;

    public LocationClient(RequestHolder holder) {
        this.holder = holder;
    }

    public synchronized RequestHolder getHolder() {
        return holder;
    }

    public void onLocations(List locations) {
        getHolder().notifyListener(listener -> {
            ((LocationEngineCallback<LocationEngineResult>) listener).onSuccess(LocationEngineResult.create(locations));
            return null;
        });
    }
}
