package unnamed;

import java.util.List;

/**
 * One location listener's side of a registration with the location service: the locations the
 * service sends reach the LocationCallback in its current holder.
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
            ((LocationCallback) listener).onSuccess(LocationResults.of(locations));
            return null;
        });
    }
}
