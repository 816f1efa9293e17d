package unnamed;

/**
 * A segment of a progress notification: its length on the bar, colour and id.
 */
public final class ProgressSegment {
    public final int length;
    public final int color;
    public final int id;

    public ProgressSegment(int length, int color, int id) {
        this.length = length;
        this.color = color;
        this.id = id;
    }
}
