package unnamed;

import android.content.Context;

import org.maplibre.android.offline.OfflineManager;

/**
 * Holds the app's one offline manager (OfflineManager.d).
 */
public final class DefaultDownloadHolder {
    private OfflineManager manager;

    // The manager of the context's application, made on first use.
    public final synchronized OfflineManager e(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (manager == null || manager.context != app) {
            manager = new OfflineManager(app);
        }
        return manager;
    }
}
