/*
 * Keeps an int state and turns callbacks into calls on a ListenerDispatcher, each with its own
 * code: 0 after setState, 1 on pause, 3 on completion.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ObservableState implements ObservableSource,
        LifecycleListener, Callback {

    public int state;

    public final ListenerDispatcher dispatcher;

    public boolean enabled;

    public final CopyOnWriteArrayList onStartListeners;
    public final CopyOnWriteArrayList onStopListeners;
    public final CopyOnWriteArrayList onPauseListeners;
    public final CopyOnWriteArrayList onResumeListeners;

    public ObservableState() {
        ListenerDispatcher listenerDispatcher = new ListenerDispatcher();
        // The dispatcher reaches back to this object only through a WeakReference, so it does not
        // keep this object reachable by itself.
        listenerDispatcher.owner = new WeakReference<>(this);
        dispatcher = listenerDispatcher;
        enabled = true;
        onStartListeners = new CopyOnWriteArrayList<>();
        onStopListeners = new CopyOnWriteArrayList<>();
        onPauseListeners = new CopyOnWriteArrayList<>();
        onResumeListeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public final void onComplete() {
        dispatcher.dispatch(3);
    }

    @Override
    public final void setState(int state) {
        // The state is stored before dispatching, so code that reads it during dispatch sees the
        // new value.
        this.state = state;
        dispatcher.dispatch(0);
    }

    @Override
    public final void onPause() {
        dispatcher.dispatch(1);
    }
}
