/*
 * Walks an IndexedSet and acts as its own Map.Entry. next advances index and marks the entry
 * valid; getKey, getValue and setValue then read or write the map at that index. remove shifts
 * both index and end so the walk continues, and it invalidates the entry until the next call to
 * next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Walks the entries of an IndexedSet. Each entry returned is this iterator at its current
 * position; remove takes out the entry last returned.
 */
public final class IndexedSetIterator implements Iterator, Map.Entry, IteratorMarker {
    public final IndexedSet map;
    public int end;
    public int index = -1;
    public boolean entryValid;

    public IndexedSetIterator(IndexedSet map) {
        this.map = map;
        // end is the last index at creation; for an empty map it is -1, so hasNext is false at
        // once.
        this.end = map.size - 1;
    }

    @Override
    public boolean hasNext() {
        return index < end;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
        entryValid = true;
        return this;
    }

    @Override
    public void remove() {
        if (!entryValid) {
            throw new IllegalStateException();
        }
        map.removeAt(index);
        // Stepping index and end back lets the next call to next land on the same position again,
        // with one fewer entry to visit. For example, with size 3, end is 2; removing at index 1
        // leaves index 0 and end 1, and next then returns index 1.
        index--;
        end--;
        // Clearing the flag makes a second remove, or any entry access before next, throw
        // IllegalStateException.
        entryValid = false;
    }

    @Override
    public Object getKey() {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return map.keyAt(index);
    }

    @Override
    public Object getValue() {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return map.valueAt(index);
    }

    @Override
    public Object setValue(Object value) {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return map.setValueAt(index, value);
    }

    @Override
    public boolean equals(Object other) {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        // Equal to any Map.Entry whose key and value equal the current ones, as the Map.Entry
        // contract requires.
        return Objects.equals(entry.getKey(), map.keyAt(index)) && Objects.equals(entry.getValue(), map.valueAt(index));
    }

    @Override
    public int hashCode() {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        // Key hash XOR value hash, the Map.Entry contract's formula, so the result matches other
        // entries with the same key and value.
        return Objects.hashCode(map.keyAt(index)) ^ Objects.hashCode(map.valueAt(index));
    }

    @Override
    public String toString() {
        // Throws IllegalStateException through getKey when no entry is valid.
        return getKey() + "=" + getValue();
    }
}
