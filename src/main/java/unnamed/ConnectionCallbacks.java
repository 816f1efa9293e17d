package unnamed;

import android.os.Bundle;

/** Told how a client's connection to its service goes. */
public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    // cause 1: the service disconnected.
    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult result);
}
