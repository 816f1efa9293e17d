package unnamed;

/**
 * Immutable holder pairing a source, a count and a callback.
 */
public final class FlaggedItem {
    public final cw0 source;
    public final int count;
    public final ep callback;

    public FlaggedItem(cw0 source, int count, ep callback) {
        this.source = source;
        this.count = count;
        this.callback = callback;
    }
}
