/*
 * Holds preference values in an insertion-ordered map keyed by Key and keeps callers from sharing
 * its mutable data: byte arrays are copied on every put and get, sets are copied into unmodifiable
 * sets on put, and toMap returns an unmodifiable snapshot. put first consults the pending flag in
 * state through warnIfMutationPending. Equality and hashing compare byte arrays by content, so two
 * stores holding the same bytes are equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferenceStore {
    public final LinkedHashMap entries;
    /**
     * Holder whose pending AtomicBoolean warnIfMutationPending reads; built from the constructor's
     * mutable flag.
     */
    public final OperationHolder state;
    
    public PreferenceStore(LinkedHashMap entries, boolean mutable) {
        this.entries = entries;
        this.state = new OperationHolder(mutable);
    }
    
    public final Map toMap() {
        Iterable<Map.Entry> instance = this.entries.entrySet();
        // Capacity is sized from the entry count through MapSizing, but never below 16.
        int capacity = MapSizing.capacityFor(IterableSizes.sizeOf(instance));
        LinkedHashMap destination = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Map.Entry entry : instance) {
            Object value = entry.getValue();
            KeyValuePair pair;
            if (value instanceof byte[]) {
                // Byte arrays are copied so callers cannot change the stored value
                final byte[] bytes = (byte[]) value;
                pair = new KeyValuePair(entry.getKey(), Arrays.copyOf(bytes, bytes.length));
            }
            else {
                pair = new KeyValuePair(entry.getKey(), entry.getValue());
            }
            destination.put(pair.first, pair.second);
        }
        return Collections.unmodifiableMap(destination);
    }
    
    /**
     * Calls Assertions.fail only while state.pending is true; otherwise it returns without effect.
     */
    public final void warnIfMutationPending() {
        if (!((AtomicBoolean) this.state.pending).get()) {
            return;
        }
        Assertions.fail("Do mutate preferences once returned to DataStore.");
    }
    
    public final Object get(final Key key) {
        key.getClass();
        Object value;
        // A stored byte array is returned as a copy, so changing it leaves the store unchanged; an
        // absent key returns null.
        if ((value = this.entries.get(key)) instanceof byte[]) {
            final byte[] bytes = (byte[])value;
            value = Arrays.copyOf(bytes, bytes.length);
        }
        return value;
    }
    
    public final void put(final Key key, final Object o) {
        key.getClass();
        this.warnIfMutationPending();
        Object copy = o;
        // A null value removes the key instead of storing null, so put never leaves a null value
        // in entries.
        if (copy == null) {
            this.warnIfMutationPending();
            this.entries.remove(key);
        }
        else if (copy instanceof Set) {
            // The set is copied and wrapped unmodifiable, so later changes to the caller's set do
            // not reach the store.
            copy = Collections.unmodifiableSet(CollectionUtils.copySet((Set<?>)copy));
            copy.getClass();
            this.entries.put(key, copy);
        }
        else if (copy instanceof byte[]) {
            final byte[] bytes = (byte[])copy;
            final LinkedHashMap entries = this.entries;
            copy = Arrays.copyOf(bytes, bytes.length);
            entries.put(key, copy);
        }
        else {
            this.entries.put(key, copy);
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PreferenceStore)) {
            return false;
        }
        else {
            final LinkedHashMap otherEntries = ((PreferenceStore)o).entries;
            LinkedHashMap entries = this.entries;
            // Fast paths: the same map, different sizes, or both empty.
            if (otherEntries == entries) {
                return true;
            }
            if (otherEntries.size() != entries.size()) {
                return false;
            }
            if (otherEntries.isEmpty()) {
                return true;
            }
            final Iterator iterator = otherEntries.entrySet().iterator();
            boolean b;
            do {
                final boolean hasNext = iterator.hasNext();
                b = false;
                if (!hasNext) {
                    return true;
                }
                final Map.Entry mutableEntry = (Map.Entry)iterator.next();
                Object ownValue;
                // A key missing from this store reads as null, ends the loop and returns false.
                if ((ownValue = entries.get(mutableEntry.getKey())) == null) {
                    break;
                }
                o = mutableEntry.getValue();
                // A byte array matches only another byte array with equal contents; other values
                // use ObjectsUtil.equal.
                if (o instanceof byte[]) {
                    if (ownValue instanceof byte[] && Arrays.equals((byte[])o, (byte[])ownValue)) {
                        b = true;
                    }
                }
                else {
                    b = ObjectsUtil.equal(o, ownValue);
                }
            } while (b);
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        // Sums the value hashes, byte arrays by content; keys do not contribute, and summing makes
        // the result independent of entry order, as equals is.
        final Iterator iterator = this.entries.entrySet().iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Object value = ((Map.Entry)iterator.next()).getValue();
            if (value instanceof byte[]) {
                final byte[] a = (byte[])value;
                n += Arrays.hashCode(a);
            }
            else {
                n += value.hashCode();
            }
        }
        return n;
    }
    
    @Override
    public String toString() {
        // Each entry goes on its own line inside braces, formatted by EntryTextMapper.
        return CollectionUtils.joinToString(this.entries.entrySet(), ",\n", "{\n", "\n}", new EntryTextMapper(4), 24);
    }
    
    /**
     * Convenience constructor starting from an empty map.
     */
    public PreferenceStore(final boolean b) {
        this(new LinkedHashMap(), b);
    }
}
