package unnamed;

/**
 * An operation of an OperationQueue: the task run each time it starts, its latest result, and
 * what runs when a result arrives.
 */
public final class PendingOperation {
    public final Runnable task;
    public final Runnable onComplete;
    public OperationResult result;

    public PendingOperation(Runnable task, Runnable onComplete) {
        this.task = task;
        this.onComplete = onComplete;
    }
}
