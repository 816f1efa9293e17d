package unnamed;

/**
 * A scope coroutines are started in.
 */
public interface ResumableCallback {
    CoroutineContext getCallerContext();
}
