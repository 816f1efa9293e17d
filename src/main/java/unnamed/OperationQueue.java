package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Operations waiting and running, and the results kept by key. Guarded by its own monitor.
 */
public final class OperationQueue {
    public final LinkedHashSet<PendingOperation> pendingOperations = new LinkedHashSet<>();
    public final LinkedHashSet<PendingOperation> activeOperations = new LinkedHashSet<>();
    public final HashMap resultsByKey = new HashMap();
    public boolean stopped;

    public void startOperation(PendingOperation operation) {
        operation.task.run();
    }
}
