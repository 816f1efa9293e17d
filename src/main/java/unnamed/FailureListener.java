package unnamed;

/**
 * The error side of a cache operation's callback.
 */
public interface FailureListener {
    void onError(String message);
}
