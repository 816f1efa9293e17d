package unnamed;

/**
 * A request that waits for the owner it works for, set once that owner is created.
 */
public final class SnapshotRequest {
    public LifecycleHolder owner;
}
