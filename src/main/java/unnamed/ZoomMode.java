package unnamed;

/**
 * Sent on the map channels as its code (a Long), not its ordinal.
 */
public enum ZoomMode {
    VALUE_0(0),
    VALUE_1(1);

    public final int code;

    ZoomMode(int code) {
        this.code = code;
    }
}
