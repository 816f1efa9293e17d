package unnamed;

/** A failed state check. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
