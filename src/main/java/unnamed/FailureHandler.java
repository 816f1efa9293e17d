package unnamed;

/**
 * The error side of a cache operation's callback.
 */
public interface FailureHandler {
    void onError(String message);
}
