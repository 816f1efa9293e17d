package unnamed;

import java.util.Arrays;
import java.util.Map;

/**
 * Text of a map entry as a store lists it: "  key = value", a byte array shown element by element.
 */
public final class EntryTextMapper implements ObjectFunction {
    public EntryTextMapper(int kind) {
    }

    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object value = entry.getValue();
        String text = value instanceof byte[] ? Arrays.toString((byte[]) value) : String.valueOf(value);
        return "  " + entry.getKey() + " = " + text;
    }
}
