package unnamed;

/**
 * A rule with its mode.
 */
public final class ValueRule {
    public final int mode;

    public ValueRule(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "ValueRule(mode=" + mode + ")";
    }
}
