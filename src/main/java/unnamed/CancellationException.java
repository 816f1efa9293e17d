package unnamed;

/**
 * A cancellation, or (kind 0, no message) a start mode that no branch handles.
 */
public final class CancellationException extends java.util.concurrent.CancellationException {
    public CancellationException(int kind) {
    }

    public CancellationException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
