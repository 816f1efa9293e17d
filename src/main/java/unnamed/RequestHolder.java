package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a listener and calls it on its looper. Once cleared (token and listener null) nothing
 * more reaches it.
 */
public final class RequestHolder {
    public final Handler handler;
    public volatile Object listener;
    public volatile ListenerToken token;

    public RequestHolder(Object listener, Looper looper, String type) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.token = new ListenerToken(listener, type);
    }

    public void notifyListener(ObjectFunction notifier) {
        handler.post(() -> {
            Object current = listener;
            if (current != null) {
                notifier.invoke(current);
            }
        });
    }

    public void clear() {
        listener = null;
        token = null;
    }
}
