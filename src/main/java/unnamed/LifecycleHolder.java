package unnamed;

import java.util.ArrayList;

/**
 * An owner with a lifecycle: observers added with getLifecycle().addObserver(...) are told each
 * event the lifecycle moves through.
 */
public class LifecycleHolder {
    public final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // The back press that no callback took falls to the hosting activity.
    public static void handle(HostActivity host) {
        host.activity.onBackPressed();
    }

    public static final class Lifecycle {
        public static final int ON_CREATE = 0;

        public final ArrayList<LifecycleObserverTask> observers = new ArrayList<>();

        public void addObserver(LifecycleObserverTask observer) {
            observers.add(observer);
        }

        public void dispatch(int event) {
            for (LifecycleObserverTask observer : new ArrayList<>(observers)) {
                observer.onStateChanged(event);
            }
        }
    }
}
