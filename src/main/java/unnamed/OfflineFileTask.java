package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.maplibre.android.offline.OfflineManager;

/**
 * Merges an offline database file into the app's, off the main thread. A file that cannot be read
 * is answered through the callback on the main looper.
 */
public final class OfflineFileTask implements Runnable {
    public final File file;
    public final OfflineManager manager;
    public final MergeRegionsCallback callback;

    public OfflineFileTask(File file, OfflineManager manager, MergeRegionsCallback callback) {
        this.file = file;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!file.isFile() || !file.canRead()) {
            new Handler(Looper.getMainLooper()).post(new MapTaskRunner(11, callback, "Cannot read the offline database file " + file.getPath()));
            return;
        }
        manager.mergeOfflineDatabaseFiles(file, callback);
    }
}
