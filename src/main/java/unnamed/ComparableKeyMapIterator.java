/*
 * Steps an index through ComparableKeyMap.entries; remove deletes through removeAt and then moves
 * the index back one, so the following next lands on the entry that had come after.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a ComparableKeyMap's entries in key order; remove takes out the entry last returned.
 */
public final class ComparableKeyMapIterator implements Iterator, IteratorMarker {
    public final ComparableKeyMap map;
    /**
     * -1 before the first next, so ++position gives 0.
     */
    public int position = -1;
    public boolean canRemove;

    public ComparableKeyMapIterator(ComparableKeyMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return position + 1 < map.entries.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return map.entries.get(++position);
    }

    @Override
    public void remove() {
        // A second remove without a next in between throws, because canRemove is cleared after
        // each removal.
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        map.removeAt(position--);
    }
}
