/*
 * Allocates two parallel arrays of equal length: values and their slots.
 */
package unnamed;

public final class SlotTable {

    public final Object[] values;
    public final Slot[] slots;

    public SlotTable(int slotCount, CoroutineContext context) {
        this.values = new Object[slotCount];
        this.slots = new Slot[slotCount];
    }
}
