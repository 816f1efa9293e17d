package unnamed;

import java.util.Iterator;

/**
 * Base of iterators that cannot remove.
 */
public abstract class AbstractListIterator implements Iterator {
    public AbstractListIterator(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
