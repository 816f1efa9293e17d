package unnamed;

/**
 * Carries a failure out of the machinery that ran a body; the job fails with cause.
 */
public final class RecoveredException extends RuntimeException {
    public final Throwable cause;

    public RecoveredException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
