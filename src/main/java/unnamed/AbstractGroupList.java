package unnamed;

import java.util.AbstractList;
import java.util.Iterator;

/**
 * A read-only list whose size comes from getSize; it iterates by index (IndexedIterator kind 0).
 */
public abstract class AbstractGroupList extends AbstractList implements MappedMarker {
    public AbstractGroupList(int kind) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public Iterator iterator() {
        return new IndexedIterator(0, this);
    }
}
