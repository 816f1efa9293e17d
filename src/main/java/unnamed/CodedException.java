package unnamed;

/**
 * An error with the code, message and details that a channel reply sends as they are.
 */
public final class CodedException extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public CodedException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
