// Stand-in for MapLibre Native's file source (org.maplibre.android.storage): the app releases it
// after each offline operation; the stand-in's offline database needs no switching on or off.
package org.maplibre.android.storage;

import android.content.Context;

public final class FileSource {
    private static final FileSource INSTANCE = new FileSource();

    private FileSource() {
    }

    public static FileSource getInstance(Context context) {
        return INSTANCE;
    }

    public void deactivate() {
    }
}
