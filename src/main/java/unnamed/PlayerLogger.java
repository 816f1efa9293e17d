package unnamed;

import android.util.Log;

/**
 * Writes the players' log lines to the Android log under one tag.
 */
public final class PlayerLogger {
    public final String tag;

    public PlayerLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i(tag, message);
    }
}
