package unnamed;

/**
 * A literal value in a layer filter expression; toArray gives the array form a layer takes.
 */
public final class LayerFilterCarrier {
    public final Object value;

    public LayerFilterCarrier(Object value) {
        this.value = value;
    }

    public static LayerFilterCarrier from(Object value) {
        return new LayerFilterCarrier(value);
    }

    public Object[] toArray() {
        return new Object[] {"literal", value};
    }
}
