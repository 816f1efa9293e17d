package unnamed;

/**
 * The error side of a cache operation's callback.
 */
public interface FailureCallback {
    void onError(String message);
}
