/*
 * of keeps one shared holder under synchronization and replaces it whenever the application
 * context of the argument differs by identity from the one held. It falls back to the given
 * context when there is no application context.
 */
package unnamed;

import android.content.Context;

/** The application context, for package queries that need no activity. */
public final class ContextHolder {
    private static ContextHolder instance;
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public static synchronized ContextHolder of(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new ContextHolder(app);
        }
        return instance;
    }
}
