package unnamed;

import java.io.IOException;

/**
 * JSON that could not be read: malformed, or its source failed.
 */
public final class JsonReadException extends IOException {
    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
