/*
 * Read-only list iterator over a ReadOnlyList that moves a cursor between 0 and the size captured
 * at construction and fetches each element through list.get. The add and set methods are
 * unsupported.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListIndexIterator extends AbstractListIterator implements ListIterator {
   public final int size;
   public int cursor;
   public final ReadOnlyList list;

   public ListIndexIterator(ReadOnlyList list, int index) {
      super(2);
      int size = list.size();
      // The start index may equal size, which places the cursor after the last element; anything
      // outside 0..size goes to Assertions.fail.
      if (0 > index || index > size) {
         Assertions.fail(IndexMessages.outOfBoundsMessage(index, size, "index"));
         throw null;
      } else {
         this.size = size;
         this.cursor = index;
         this.list = list;
      }
   }

   public final Object elementAt(int index) {
      return this.list.get(index);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.cursor > 0;
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         // next reads at the cursor and then advances, while previous steps back and then reads;
         // example: at cursor 2, next returns element 2 and leaves the cursor at 3, and previous
         // then returns element 2 again.
         return this.elementAt(this.cursor++);
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         return this.elementAt(--this.cursor);
      }
   }

   @Override
   public final int previousIndex() {
      return this.cursor - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
