package unnamed;

/**
 * Sent on the map channels as its code (a Long), not its ordinal.
 */
public enum ToolType {
    VALUE_0(0),
    VALUE_1(1);

    public final int code;

    ToolType(int code) {
        this.code = code;
    }
}
