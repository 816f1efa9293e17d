package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State shared with an operation. pending is an AtomicBoolean, set while the holder refuses
 * changes.
 */
public class OperationHolder {
    public Object pending;
    // The item the operation's result belongs to (a TrackedItem).
    public Object item;

    public OperationHolder(boolean pending) {
        this.pending = new AtomicBoolean(pending);
    }
}
