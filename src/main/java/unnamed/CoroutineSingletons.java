package unnamed;

/**
 * Markers of the coroutine machinery: a call that suspended, and a completion that waits for
 * children.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    COMPLETING_PENDING
}
