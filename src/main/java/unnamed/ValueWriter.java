package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A JsonOutput under the short names the handlers call.
 */
public final class ValueWriter extends JsonOutput {
    public ValueWriter(JsonWriter out) {
        super(out);
    }

    /** Writes a string, or null as JSON null. */
    public final void w(String value) throws IOException {
        value(value);
    }
}
