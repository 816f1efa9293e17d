package unnamed;

/**
 * Sent on the map channels as its code (a Long), not its ordinal.
 */
public enum PhaseType {
    VALUE_0(0),
    VALUE_1(1);

    public final int code;

    PhaseType(int code) {
        this.code = code;
    }
}
