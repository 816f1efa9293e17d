package unnamed;

/**
 * Text that is not one complete JSON value.
 */
public final class InvalidJsonException extends Exception {
    public InvalidJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
