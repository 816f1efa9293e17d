/*
 * Implements a read-only Iterator with three behaviours chosen by kind: 0 walks an
 * AbstractGroupList by index, 1 walks an Object array by index, and 2 wraps another iterator and
 * first skips a number of its leading elements. position is the next index for kinds 0 and 1 and
 * the count still to skip for kind 2. remove throws UnsupportedOperationException for every kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IndexedIterator implements Iterator, MappedMarker {
    public final int kind;
    public final Object source;
    /**
     * Starts at 0 for the index-based kinds; for kind 2 it counts down to 0 as elements are
     * skipped.
     */
    public int position;

    public IndexedIterator(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    public IndexedIterator(PositionedCollection positionedCollection) {
        this.kind = 2;
        this.source = positionedCollection.elements.iterator();
        this.position = positionedCollection.skipCount;
    }

    @Override
    public final boolean hasNext() {
        int i;
        switch (this.kind) {
            case 0:
                return this.position < ((AbstractGroupList) this.source).getSize();
            case 1:
                return this.position < ((Object[]) this.source).length;
            default:
                // Skip the remaining leading elements before checking
                while (true) {
                    i = this.position;
                    if (i <= 0 || !((Iterator) this.source).hasNext()) {
                        break;
                    }
                    ((Iterator) this.source).next();
                    this.position--;
                }
                // With skipCount 2 over [a, b, c], the first hasNext discards a and b and returns
                // true for c; if the source holds fewer elements than the skip count, the loop
                // stops when the source runs out and the result is false.
                return ((Iterator) this.source).hasNext();
        }
    }

    @Override
    public final Object next() {
        int i;
        switch (this.kind) {
            case 0:
                // Kind 0 checks the bound first, so running past the end throws
                // NoSuchElementException before get is reached.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                AbstractGroupList abstractGroupList = (AbstractGroupList) this.source;
                int current = this.position;
                this.position = current + 1;
                return abstractGroupList.get(current);
            case 1:
                // Kind 1 lets the array bounds check detect the end and turns that error into
                // NoSuchElementException.
                try {
                    Object[] objArr = (Object[]) this.source;
                    int index = this.position;
                    this.position = index + 1;
                    return objArr[index];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment so position stays at the array length, and each further
                    // call fails the same way.
                    this.position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                // The skip is repeated here so that calling next without a prior hasNext still
                // skips the leading elements.
                while (true) {
                    i = this.position;
                    if (i <= 0 || !((Iterator) this.source).hasNext()) {
                        break;
                    }
                    ((Iterator) this.source).next();
                    this.position--;
                }
                // When the source is exhausted, whatever the source's next throws is passed
                // through unchanged.
                return ((Iterator) this.source).next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
