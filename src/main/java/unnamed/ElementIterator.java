/*
 * Walks an IndexedSet's keys or values, or an ArraySource's elements, by position, and can remove
 * the element last returned. The kind picks both the read path and the remove path. size is copied
 * from the source at construction, so only removals made through this iterator keep it current.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator implements Iterator, IteratorMarker {
    public int index;
    public boolean canRemove;
    public int size;
    public int kind;
    public Object source;

    public ElementIterator(IndexedSet indexedSet, int kind) {
        this(indexedSet.size);
        this.kind = kind;
        this.source = indexedSet;
    }

    public ElementIterator(ArraySource arraySource) {
        this(arraySource.size);
        this.kind = 2;
        this.source = arraySource;
    }

    public ElementIterator(int size) {
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public Object next() {
        if (!this.hasNext()) throw new NoSuchElementException();
        Object result = element(this.index);
        this.index++;
        this.canRemove = true;
        return result;
    }

    @Override
    public void remove() {
        if (!this.canRemove) {
            CollectionFactory.throwIllegalState("Call next() before removing an element.");
            return;
        }
        // Stepping index back before removeAt makes it name the removed slot, so the next call
        // reads that slot again. For example, with size 3, one next() leaves index 1; remove then
        // sets index 0, removes at 0 and leaves size 2.
        this.index--;
        removeElement(this.index);
        this.size--;
        this.canRemove = false;
    }

    // Kinds 0 and 1 read from an indexed set, any other kind reads from an array source.
    private Object element(int index) {
        Object result = switch (this.kind) {
            case 0 -> ((IndexedSet) this.source).keyAt(index);
            case 1 -> ((IndexedSet) this.source).valueAt(index);
            default -> ((ArraySource) this.source).elements[index];
        };
        return result;
    }

    private void removeElement(int index) {
        switch (this.kind) {
            case 0 -> ((IndexedSet) this.source).removeAt(index);
            case 1 -> ((IndexedSet) this.source).removeAt(index);
            default -> ((ArraySource) this.source).removeAt(index);
        }
    }
}
