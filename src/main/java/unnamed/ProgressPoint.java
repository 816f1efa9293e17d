package unnamed;

/**
 * A point of a progress notification: its position on the bar, colour and id.
 */
public final class ProgressPoint {
    public final int position;
    public final int color;
    public final int id;

    public ProgressPoint(int position, int color, int id) {
        this.position = position;
        this.color = color;
        this.id = id;
    }
}
