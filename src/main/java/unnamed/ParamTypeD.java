package unnamed;

/**
 * Sent on the map channels as its code (a Long), not its ordinal.
 */
public enum ParamTypeD {
    VALUE_0(0),
    VALUE_1(1);

    public final int code;

    ParamTypeD(int code) {
        this.code = code;
    }
}
