package unnamed;

import java.util.HashMap;

/**
 * The counted tasks: the number running and the task of each item, both under lock.
 */
public final class CountedTasks {
    public static final Object lock = new Object();
    public static final HashMap tasks = new HashMap();
    public static int runningCount;

    private CountedTasks() {
    }

    // Called under lock when the item's task has ended, normally or not.
    public static void finish(TrackedItem item) {
        tasks.remove(item);
        item.ready = true;
    }
}
