/*
 * Lazily creates one shared holder of a four-thread pool with double-checked locking on the
 * volatile instance; the pool is assigned before the instance is published, so callers never see
 * it without a pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor extends BaseService {
    public static volatile BackgroundExecutor instance;
    public ExecutorService executorService;

    public static BackgroundExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (BackgroundExecutor.class) {
            if (instance == null) {
                BackgroundExecutor executor = new BackgroundExecutor();
                executor.executorService = Executors.newFixedThreadPool(4, new NamedThreadFactory());
                instance = executor;
            }
        }
        return instance;
    }
}
