/*
 * Holds an ItemSource, a count and an ItemCallback together; the three references are fixed at
 * construction.
 */
package unnamed;

public final class FlaggedItem {
    public final ItemSource source;
    public final int count;
    public final ItemCallback callback;

    public FlaggedItem(ItemSource source, int count, ItemCallback callback) {
        this.source = source;
        this.count = count;
        this.callback = callback;
    }
}
