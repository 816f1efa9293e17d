package unnamed;

/**
 * A call run against a connected service client, completing the given completion.
 */
public interface SessionCallbacks {
    void accept(Object client, Object completion);
}
