package unnamed;

import java.util.concurrent.Executors;

public final class BackgroundExecutor extends BaseService {
    public static volatile BackgroundExecutor instance;

    /**
     * Double-checked locking; the volatile field makes the instance fully published before other
     * threads read it.
     */
    public static BackgroundExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (BackgroundExecutor.class) {
            if (instance == null) {
                BackgroundExecutor executor = new BackgroundExecutor();
                Executors.newFixedThreadPool(4, new NamedThreadFactory());
                instance = executor;
            }
        }
        return instance;
    }
}
