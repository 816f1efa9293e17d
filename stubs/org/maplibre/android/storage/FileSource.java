// Stand-in for MapLibre Native's file source (org.maplibre.android.storage): one per app, switched
// on while an operation or a download needs it and off again when the last one ends.
package org.maplibre.android.storage;

import android.content.Context;

import java.util.HashMap;

public final class FileSource {
    private static final HashMap<Context, FileSource> INSTANCES = new HashMap<>();

    private int activeCount;

    private FileSource() {
    }

    public static synchronized FileSource getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FileSource fileSource = INSTANCES.get(app);
        if (fileSource == null) {
            fileSource = new FileSource();
            INSTANCES.put(app, fileSource);
        }
        return fileSource;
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
