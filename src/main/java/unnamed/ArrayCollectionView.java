/*
 * Exposes an IndexedSet as a java.util.Collection view, reading and removing through the list's
 * get, indexOf and removeAt instead of copying it. Adding is unsupported, while clear and each
 * removal method change the underlying list directly.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayCollectionView implements Collection {
   public final IndexedSet list;

   public ArrayCollectionView(IndexedSet list) {
      this.list = list;
   }

   public boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException();
   }

   public void clear() {
      this.list.clear();
   }

   public boolean contains(Object element) {
      boolean found = false;
      if (this.list.indexOf(element) >= 0) {
         found = true;
      }

      return found;
   }

   public boolean containsAll(Collection elements) {
      // Stops at the first element that is not found; an empty argument returns true.
      for (Object element : elements) {
         if (!this.contains(element)) {
            return false;
         }
      }

      return true;
   }

   public boolean isEmpty() {
      return this.list.isEmpty();
   }

   public Iterator iterator() {
      return new ElementIterator(this.list, 1);
   }

   public boolean remove(Object element) {
      ObjectArray array = this.list;
      int index = array.indexOf(element);
      boolean removed;
      if (index >= 0) {
         array.removeAt(index);
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   public boolean removeAll(Collection elements) {
      ObjectArray array = this.list;
      int size = array.size;
      boolean changed = false;

      // After a removal, i is stepped back and size lowered so index i is tested again against the
      // shorter list; example: removing index 1 of 4 rechecks index 1 with a bound of 3.
      for(int i = 0; i < size; ++i) {
         if (elements.contains(array.get(i))) {
            array.removeAt(i);
            --i;
            --size;
            changed = true;
         }
      }

      return changed;
   }

   public boolean retainAll(Collection elements) {
      ObjectArray array = this.list;
      int size = array.size;
      boolean changed = false;

      // Same walk as removeAll with the test inverted, so elements absent from the argument are
      // the ones removed.
      for(int i = 0; i < size; ++i) {
         if (!elements.contains(array.get(i))) {
            array.removeAt(i);
            --i;
            --size;
            changed = true;
         }
      }

      return changed;
   }

   public int size() {
      return this.list.size;
   }

   public Object[] toArray() {
      ObjectArray array = this.list;
      Object[] result = new Object[array.size];
      int length = result.length;

      for(int i = 0; i < length; ++i) {
         result[i] = array.get(i);
      }

      return result;
   }

   public Object[] toArray(Object[] target) {
      ObjectArray array = this.list;
      int size = array.size;
      if (target.length < size) {
         // A too-small target is replaced by a new array of the same component type; example: a
         // String[0] with 3 elements yields a new String[3].
         target = (Object[])Array.newInstance(target.getClass().getComponentType(), size);
      }

      for(int i = 0; i < size; ++i) {
         target[i] = array.get(i);
      }

      if (target.length > size) {
         // Per the Collection contract, the slot after the last element is nulled when the target
         // is larger; example: size 3 into length 5 sets index 3 to null and leaves index 4 as it
         // was.
         target[size] = null;
      }

      return target;
   }
}
