/*
 * A set kept in one array in insertion order, found by linear scan with Objects.equals. add skips
 * elements already present and grows the array when it is full; removeAt closes the gap it leaves;
 * iteration goes through ElementIterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

/**
 * A set kept in one array, in insertion order; elements are found by equals.
 */
public final class ArraySource extends AbstractSet {
    public Object[] elements;
    public int size;

    public ArraySource(int capacity) {
        this.elements = new Object[capacity];
    }

    public final int indexOf(Object element) {
        for (int i = 0; i < size; i++) {
            // Objects.equals lets one null be stored and found like any other element.
            if (Objects.equals(elements[i], element)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean add(Object element) {
        if (indexOf(element) >= 0) {
            return false;
        }
        if (size == elements.length) {
            // Capacity grows to 4 when under 4, else by half: 0 to 4, 4 to 6, 6 to 9.
            elements = Arrays.copyOf(elements, size < 4 ? 4 : size + (size >> 1));
        }
        elements[size++] = element;
        return true;
    }

    /** Removes the element at a position, moving the later ones down; returns it. */
    public final Object removeAt(int index) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - 1 - index);
        // Nulling the freed last slot keeps the removed object from staying reachable through the
        // array.
        elements[--size] = null;
        return old;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator iterator() {
        return new ElementIterator(this);
    }
}
