/*
 * Provides an entry-set view over one of two map types chosen by kind: 0 over an IndexedSet,
 * supplying only iteration and size, and 1 over a ComparableKeyMap, where add, remove, contains
 * and clear act on the map directly. Anything not handled for a kind falls back to AbstractSet's
 * defaults, which work through iterator and size.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
    /**
     * iterator and size treat any kind other than 0 as the ComparableKeyMap case, while add,
     * contains, remove and clear treat any kind other than 1 as the default case.
     */
    public final int kind;
    public final Map map;

    public MapEntrySet(int i, Map map) {
        this.kind = i;
        this.map = map;
    }

    @Override
    public boolean add(Object element) {
        switch (this.kind) {
            case 1:
                Map.Entry entry = (Map.Entry) element;
                // An entry whose key and value already match is rejected with false; otherwise the
                // key is cast to Comparable, so a non-Comparable key throws ClassCastException.
                if (contains(entry)) {
                    return false;
                }
                ((ComparableKeyMap) this.map).putEntry((Comparable) entry.getKey(), entry.getValue());
                return true;
            default:
                return super.add(element);
        }
    }

    @Override
    public void clear() {
        switch (this.kind) {
            case 1:
                ((ComparableKeyMap) this.map).clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (this.kind) {
            case 1:
                Map.Entry entry = (Map.Entry) element;
                Object key = entry.getKey();
                ComparableKeyMap keyMap = (ComparableKeyMap) this.map;
                // For the map {a=1}, the entry a=1 is contained, a=2 is not, and b=null is not,
                // because b is absent.
                Object current = keyMap.get(key);
                Object value = entry.getValue();
                // The comparison is null-safe: a null value matches only a key that is present,
                // and otherwise equals decides.
                return current != null ? current.equals(value) : value == null && keyMap.containsKey(key);
            default:
                return super.contains(element);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new IndexedSetIterator((IndexedSet) this.map);
            default:
                return new ComparableKeyMapIterator((ComparableKeyMap) this.map);
        }
    }

    @Override
    public boolean remove(Object element) {
        switch (this.kind) {
            case 1:
                Map.Entry entry = (Map.Entry) element;
                // Only a full key-and-value match is removed, so removing a=2 from {a=1} returns
                // false and leaves the map unchanged.
                if (!contains(entry)) {
                    return false;
                }
                ((ComparableKeyMap) this.map).remove(entry.getKey());
                return true;
            default:
                return super.remove(element);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads its size straight from the IndexedSet's entryCount field.
                return ((IndexedSet) this.map).entryCount;
            default:
                return ((ComparableKeyMap) this.map).size();
        }
    }
}
