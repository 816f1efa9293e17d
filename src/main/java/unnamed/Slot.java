package unnamed;

/**
 * A context element that sets thread state while a coroutine runs on the thread:
 * updateThreadContext sets it and returns the old state, restoreThreadContext puts that back.
 */
public interface Slot extends CoroutineContext.Element {
    Object updateThreadContext(CoroutineContext context);

    void restoreThreadContext(CoroutineContext context, Object oldState);
}
