package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs an ObservableState's listeners on the main thread: event 0 (state set) its start
 * listeners, 1 its pause listeners, 3 (completed) its stop listeners.
 * Nothing runs once the owner is gone or while it is not enabled.
 */
public final class ListenerDispatcher extends Handler {
    public WeakReference<ObservableState> owner;

    public ListenerDispatcher() {
        super(Looper.getMainLooper());
    }

    public void dispatch(int event) {
        sendEmptyMessage(event);
    }

    @Override
    public void handleMessage(Message message) {
        ObservableState state = owner.get();
        if (state == null || !state.enabled) {
            return;
        }
        Iterable listeners;
        switch (message.what) {
            case 0:
                listeners = state.onStartListeners;
                break;
            case 1:
                listeners = state.onPauseListeners;
                break;
            default:
                listeners = state.onStopListeners;
        }
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
    }
}
