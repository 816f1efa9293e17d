package unnamed;

public final class ArgChecks {
    private ArgChecks() {
    }

    // Called where a required argument is null; the message names it.
    public static void reject(String message) {
        throw new NullPointerException(message);
    }
}
