package unnamed;

import java.util.Iterator;

/**
 * Base of iterators that cannot remove.
 */
public abstract class AbstractListIterator implements Iterator {
    public final int kind;

    public AbstractListIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
