package unnamed;

/**
 * A rule made with its mode.
 */
public final class ValueRule {
    public ValueRule(int mode) {
    }
}
