package unnamed;

import android.os.Looper;

/** A source of locations: updates for a request delivered to a listener, and the last location. */
public interface LocationEngine {
    Object createCallbackWrapper(LocationCallback callback);

    void startUpdates(LocationRequestWrapper request, Object listener, Looper looper);

    void removeLocationUpdates(Object listener);

    void getLastLocation(LocationCallback callback);
}
