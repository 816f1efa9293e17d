package unnamed;

import io.flutter.plugin.common.MessageCodec;

import java.util.Objects;

public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void uninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    // Sets the thread state of the context's Slot elements (only countOrElement's, when it is
    // one) for a body about to run on this thread; the returned state goes to restoreThreadContext.
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        java.util.ArrayList slots = new java.util.ArrayList();
        if (countOrElement instanceof Slot) {
            slots.add(countOrElement);
        } else {
            context.fold(slots, (list, element) -> {
                if (element instanceof Slot) {
                    ((java.util.ArrayList) list).add(element);
                }
                return list;
            });
        }
        if (slots.isEmpty()) {
            return null;
        }
        SlotTable table = new SlotTable(slots.size(), context);
        for (int i = 0; i < table.slots.length; i++) {
            table.slots[i] = (Slot) slots.get(i);
            table.values[i] = table.slots[i].updateThreadContext(context);
        }
        return table;
    }

    // Puts back the thread state updateThreadContext saved, the last slot first.
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        if (oldState instanceof SlotTable) {
            SlotTable table = (SlotTable) oldState;
            for (int i = table.slots.length - 1; i >= 0; i--) {
                table.slots[i].restoreThreadContext(context, table.values[i]);
            }
        }
    }

    // The codec of the map's channels.
    public static MessageCodec messageCodec() {
        return MapLibreMapFlutterApi.CODEC;
    }
}
