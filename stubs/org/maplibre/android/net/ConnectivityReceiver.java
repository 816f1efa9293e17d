// Stand-in for MapLibre Native's connectivity watcher (org.maplibre.android.net): one per app,
// active while any offline operation or download holds it.
package org.maplibre.android.net;

import android.content.Context;

import java.util.HashMap;

public final class ConnectivityReceiver {
    private static final HashMap<Context, ConnectivityReceiver> INSTANCES = new HashMap<>();

    private int activeCount;

    private ConnectivityReceiver() {
    }

    public static synchronized ConnectivityReceiver instance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConnectivityReceiver receiver = INSTANCES.get(app);
        if (receiver == null) {
            receiver = new ConnectivityReceiver();
            INSTANCES.put(app, receiver);
        }
        return receiver;
    }

    public synchronized void activate() {
        activeCount++;
    }

    public synchronized void deactivate() {
        if (activeCount > 0) {
            activeCount--;
        }
    }

    // True while some activation has not been matched by a deactivation.
    public synchronized boolean isActivated() {
        return activeCount > 0;
    }
}
