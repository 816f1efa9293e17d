/*
 * Creates threads whose names carry a counter shared across all calls.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names its threads "background-1", "background-2", ...
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        // The counter is incremented before use, so numbering starts at 1.
        return new Thread(runnable, "background-" + count.incrementAndGet());
    }
}
