package unnamed;

/**
 * Kind 0: once its owner is created, the request is attached to that owner.
 */
public final class LifecycleObserverTask {
    public final int kind;
    public final SnapshotRequest request;
    public final LifecycleHolder owner;

    public LifecycleObserverTask(int kind, SnapshotRequest request, LifecycleHolder owner) {
        this.kind = kind;
        this.request = request;
        this.owner = owner;
    }

    public void onStateChanged(int event) {
        if (kind == 0 && event == LifecycleHolder.Lifecycle.ON_CREATE) {
            request.owner = owner;
        }
    }
}
