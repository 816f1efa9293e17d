package unnamed;

/**
 * What an operation produced: the callback run on arrival, the holder of the item it belongs to,
 * and the key it is cached under in its queue.
 */
public final class OperationResult {
    public final Runnable callback;
    public final OperationHolder holder;
    public final Object key;

    public OperationResult(Runnable callback, OperationHolder holder, Object key) {
        this.callback = callback;
        this.holder = holder;
        this.key = key;
    }

    public Object key() {
        return key;
    }
}
