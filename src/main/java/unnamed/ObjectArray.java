package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A map kept in two parallel arrays, in insertion order; keys are found by equals. size and
 * entryCount both hold the number of entries. get(int) and indexOf(Object) look at values by
 * position, for the value view.
 */
public class ObjectArray {
    public Object[] keys;
    public Object[] values;
    public int size;
    public int entryCount;

    public ObjectArray(int capacity) {
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
    }

    private void setCount(int count) {
        this.size = count;
        this.entryCount = count;
    }

    public final int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the first entry holding this value, or -1. */
    public final int indexOf(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? values[index] : null;
    }

    /** The value at a position. */
    public final Object get(int index) {
        return valueAt(index);
    }

    public final Object keyAt(int index) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return keys[index];
    }

    public final Object valueAt(int index) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return values[index];
    }

    public final Object setValueAt(int index, Object value) {
        Object old = valueAt(index);
        values[index] = value;
        return old;
    }

    /** Sets the key's value; returns the value it had, or null. */
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (size == keys.length) {
            int capacity = size < 4 ? 4 : size + (size >> 1);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        keys[size] = key;
        values[size] = value;
        setCount(size + 1);
        return null;
    }

    /** Removes the entry at a position, moving the later ones down; returns its value. */
    public final Object removeAt(int index) {
        Object old = valueAt(index);
        int last = size - 1;
        System.arraycopy(keys, index + 1, keys, index, last - index);
        System.arraycopy(values, index + 1, values, index, last - index);
        keys[last] = null;
        values[last] = null;
        setCount(last);
        return old;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public void clear() {
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        setCount(0);
    }

    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keys[i] == this ? "(this Map)" : keys[i]).append('=').append(values[i] == this ? "(this Map)" : values[i]);
        }
        return builder.append('}').toString();
    }
}
