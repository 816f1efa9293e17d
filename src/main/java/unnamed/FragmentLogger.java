package unnamed;

import android.util.Log;

/**
 * A fragment manager: its host, the fragment it belongs to (null at the top) and the dispatcher
 * of its fragments' lifecycle callbacks (SharedHolder kind 10).
 */
public final class FragmentLogger {
    public final HostActivity host;
    public final ChannelBinding parent;
    public final SharedHolder lifecycleDispatcher;

    public FragmentLogger(HostActivity host, ChannelBinding parent) {
        this.host = host;
        this.parent = parent;
        this.lifecycleDispatcher = new SharedHolder(this);
    }

    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
