package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * A JsonInput under the short names the handlers call. These do not throw checked exceptions: a
 * failed read comes out as JsonConversionException.
 */
public final class ValueReader extends JsonInput {
    public ValueReader(JsonReader in) {
        super(in);
    }

    /** The next token's code, as peek gives it (9 is null). */
    public final int C() {
        try {
            return peek();
        } catch (IOException e) {
            throw new JsonConversionException(e.getMessage(), e);
        }
    }

    /** Consumes a null. */
    public final void y() {
        try {
            nextNull();
        } catch (IOException e) {
            throw new JsonConversionException(e.getMessage(), e);
        }
    }

    /** The next string (a number is read as its text). */
    public final String A() {
        try {
            return nextString();
        } catch (IOException e) {
            throw new JsonConversionException(e.getMessage(), e);
        }
    }

    /** The path of the value last read, for error messages. */
    public final String n() {
        return getPreviousPath();
    }
}
