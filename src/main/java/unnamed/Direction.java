package unnamed;

/**
 * Sent on the map channels as its code (a Long), not its ordinal.
 */
public enum Direction {
    VALUE_0(0),
    VALUE_1(1);

    public final int code;

    Direction(int code) {
        this.code = code;
    }
}
