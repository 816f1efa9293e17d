/*
 * Exposes ObjectArray's key/value storage through the Map interface, reusing its size, indexOfKey,
 * indexOf and put.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An ObjectArray seen as a Map, with views over its arrays: keySet, values (ArrayCollectionView)
 * and entrySet (MapEntrySet kind 0).
 */
public final class IndexedSet extends ObjectArray implements Map {
    public IndexedSet(int capacity) {
        super(capacity);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public boolean containsValue(Object value) {
        // Relies on ObjectArray.indexOf, found when the result is non-negative.
        return indexOf(value) >= 0;
    }

    @Override
    public void putAll(Map map) {
        // Each entry goes through put in the source map's iteration order, so put decides how
        // repeated keys are handled.
        for (Object entry : map.entrySet()) {
            put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
    }

    @Override
    public Set keySet() {
        // A new view is made on each call; its size reads the live field, so it reflects later
        // changes to the map.
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new ElementIterator(IndexedSet.this, 0);
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Override
    public Collection values() {
        return new ArrayCollectionView(this);
    }

    @Override
    public Set entrySet() {
        return new MapEntrySet(0, this);
    }
}
