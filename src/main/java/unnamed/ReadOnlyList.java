package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * A list that cannot be changed through its iterators (ListIndexIterator).
 */
public abstract class ReadOnlyList extends AbstractList {
    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ListIndexIterator(this, index);
    }
}
