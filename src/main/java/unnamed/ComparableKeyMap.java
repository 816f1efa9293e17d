/*
 * Every lookup costs one binary search over the list, while an insert or a removal shifts all the
 * later entries by one place. putEntry, get and remove all go through binarySearch, and removeAt
 * deletes by list position, which ComparableKeyMapIterator also uses. All keys must be mutually
 * Comparable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A map sorted by its Comparable keys, kept in one list of entries found by binary search. Its
 * entry set (MapEntrySet kind 1) writes through.
 */
public final class ComparableKeyMap extends AbstractMap {
    /**
     * Kept in ascending key order with no two equal keys; binarySearch depends on this order, so
     * entries must only be added through putEntry.
     */
    public final ArrayList entries = new ArrayList();

    /** The position of the key, or -(insertion point) - 1 when it is missing. */
    private int binarySearch(Comparable key) {
        int low = 0;
        int high = entries.size() - 1;
        while (low <= high) {
            // The unsigned shift halves the sum as if unsigned, so a large low + high cannot
            // overflow into a negative index.
            int mid = (low + high) >>> 1;
            int cmp = key.compareTo(((Entry) entries.get(mid)).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        // Example: with keys [2, 5, 9], searching 7 moves low to 2 and high to 1, so -3 comes back
        // and putEntry inserts at -(-3 + 1) = 2. A missing key always gives a negative result,
        // even at insertion point 0 (-1).
        return -(low + 1);
    }

    /** Sets the key's value; returns the value it had, or null. */
    public final Object putEntry(Comparable key, Object value) {
        int index = binarySearch(key);
        if (index >= 0) {
            // For an existing key the entry is updated in place, so neither its position nor the
            // size changes.
            return ((Entry) entries.get(index)).setValue(value);
        }
        entries.add(-(index + 1), new Entry(key, value));
        return null;
    }

    @Override
    public Object get(Object key) {
        // A null key throws NullPointerException inside binarySearch once the map has entries, but
        // on an empty map it just returns null.
        int index = binarySearch((Comparable) key);
        // null comes back both for a missing key and for a key mapped to null.
        return index >= 0 ? ((Entry) entries.get(index)).value : null;
    }

    @Override
    public Object remove(Object key) {
        int index = binarySearch((Comparable) key);
        return index >= 0 ? removeAt(index) : null;
    }

    public final Object removeAt(int index) {
        // index is a list position, not a key; the entries after it shift down by one.
        return ((Entry) entries.remove(index)).value;
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public Set entrySet() {
        return new MapEntrySet(1, this);
    }

    public static final class Entry implements Map.Entry {
        public final Comparable key;
        public Object value;

        public Entry(Comparable key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public Object setValue(Object newValue) {
            Object old = value;
            value = newValue;
            return old;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) other;
            return Objects.equals(key, entry.getKey()) && Objects.equals(value, entry.getValue());
        }

        @Override
        public int hashCode() {
            // The XOR of both hashes follows the Map.Entry contract, so equal entries hash alike
            // even when they come from different maps.
            return Objects.hashCode(key) ^ Objects.hashCode(value);
        }
    }
}
