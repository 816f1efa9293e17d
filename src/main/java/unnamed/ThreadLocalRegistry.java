/*
 * Builds a shared, non-strict PlaceholderSpec with three rules added in fixed order, and keeps a
 * per-thread IndexedSet reached through a weak reference.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class ThreadLocalRegistry {
    public static final PlaceholderSpec SPEC;

    public static final ThreadLocal LOCAL;
    public static final ArrayList LIST;

    static {
        PlaceholderSpec spec = new PlaceholderSpec();
        spec.strict = false;
        spec.add(new ValueRule(2));
        spec.add(new MarkRule());
        spec.add(new ValueRule(1));
        SPEC = spec;
        LOCAL = new ThreadLocal();
        LIST = new ArrayList();
    }

    public static IndexedSet current() {
        ThreadLocal threadLocal = LOCAL;
        Reference ref = (WeakReference)threadLocal.get();
        IndexedSet set;
        // A fresh empty set replaces one never created or already collected; the thread holds it
        // weakly, so callers must keep their own reference while they use it.
        if (ref == null || (set = (IndexedSet)ref.get()) == null) {
            set = new IndexedSet(0);
            threadLocal.set(new WeakReference(set));
        }
        return set;
    }
}
