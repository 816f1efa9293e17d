package unnamed;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends Handler2 {
    @Override
    public final Object read(ValueReader reader) {
        if (reader.C() == 9) {
            reader.y();
            return null;
        }
        String nextString = reader.A();
        try {
            return UUID.fromString(nextString);
        } catch (IllegalArgumentException e) {
            // A malformed string is reported along with the reader path. null is returned if fail
            // returns.
            Assertions.fail(nextString, "' as UUID; at path ", reader.n(), e);
            return null;
        }
    }

    @Override
    public final void write(ValueWriter writer, Object obj) throws IOException {
        UUID value = (UUID) obj;
        // A null UUID is written as null, and any other in its standard string form.
        writer.w(value == null ? null : value.toString());
    }
}
