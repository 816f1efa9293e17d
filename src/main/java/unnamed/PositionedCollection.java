package unnamed;

import java.util.Iterator;

/**
 * The elements of an iterable after the first skipCount of them.
 */
public final class PositionedCollection implements Iterable {
    public final Iterable elements;
    public final int skipCount;

    public PositionedCollection(Iterable elements, int skipCount) {
        this.elements = elements;
        this.skipCount = skipCount;
    }

    @Override
    public Iterator iterator() {
        return new IndexedIterator(this);
    }
}
