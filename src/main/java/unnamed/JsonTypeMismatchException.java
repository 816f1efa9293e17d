package unnamed;

import com.google.gson.JsonParseException;

/**
 * JSON that reads as a value of another type than the one expected.
 */
public final class JsonTypeMismatchException extends JsonParseException {
    public JsonTypeMismatchException(String message) {
        super(message);
    }
}
