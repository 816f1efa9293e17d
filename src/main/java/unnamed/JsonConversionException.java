package unnamed;

import com.google.gson.JsonParseException;

/**
 * A value that could not be converted to or from JSON, or JSON that could not be read or written.
 */
public final class JsonConversionException extends JsonParseException {
    public JsonConversionException(String message) {
        super(message);
    }

    public JsonConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
