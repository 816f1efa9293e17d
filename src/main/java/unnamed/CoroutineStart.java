package unnamed;

/**
 * How a coroutine body starts: DEFAULT (cancellable, now), LAZY (not until asked), ATOMIC (now,
 * not cancellable before it runs), UNDISPATCHED (now, on the calling thread).
 */
public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
