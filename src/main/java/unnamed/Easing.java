package unnamed;

/**
 * Sent on the map channels as its code (a Long), not its ordinal.
 */
public enum Easing {
    VALUE_0(0),
    VALUE_1(1);

    public final int code;

    Easing(int code) {
        this.code = code;
    }
}
