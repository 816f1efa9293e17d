// Stand-in for MapLibre Native's connectivity watcher (org.maplibre.android.net): the app releases
// it after creating a region; the stand-in's downloads need no watching of the network.
package org.maplibre.android.net;

import android.content.Context;

public final class ConnectivityReceiver {
    private static final ConnectivityReceiver INSTANCE = new ConnectivityReceiver();

    private ConnectivityReceiver() {
    }

    public static ConnectivityReceiver instance(Context context) {
        return INSTANCE;
    }

    public void deactivate() {
    }
}
