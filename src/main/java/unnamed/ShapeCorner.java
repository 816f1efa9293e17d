package unnamed;

/**
 * The edge a TicketShapeDrawable's pointer sits on: value 0 left, 1 right, 2 top, 3 bottom.
 */
public final class ShapeCorner {
    public final int value;

    public ShapeCorner(int value) {
        this.value = value;
    }
}
