package unnamed;

/**
 * The final state of a job that failed. _handled is 1 once the failure was handled; handled is
 * its field offset, for UnsafeAccess.
 */
public final class CompletedExceptionally {
    public static final long handled;

    static {
        try {
            handled = UnsafeAccess.UNSAFE.objectFieldOffset(CompletedExceptionally.class.getDeclaredField("_handled"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Throwable cause;
    public volatile int _handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    /** Marks the failure handled; false if it already was. */
    public final boolean makeHandled() {
        return UnsafeAccess.UNSAFE.compareAndSwapInt(this, handled, 0, 1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
