package unnamed;

/**
 * A piece of work in a context, with children: it completes once its own result is in and every
 * child has completed.
 */
public interface Job extends CoroutineContext.Element {
    /** Makes a job created inactive active; false if it was already started. */
    boolean start();

    boolean isCompleted();

    /** Counts the child as running until it completes. */
    void attachChild(Job child);

    /** Calls the handler with the final state once complete (at once if it already is). */
    void invokeOnCompletion(ObjectFunction handler);
}
