package unnamed;

/**
 * An operation asked for by name, with named arguments and a place for its result.
 */
public abstract class MethodRequest {
    public MethodRequest(int kind) {
    }

    public abstract String getMethodName();

    public abstract Object argument(String key);

    /** Whether the arguments name a transaction id, even one that is null. */
    public abstract boolean hasTransactionId();

    public abstract ResultHandle getResult();
}
