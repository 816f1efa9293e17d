package unnamed;

/**
 * A layer filter expression, here a literal value (FilterExpression is the one read from JSON);
 * toArray gives the array form a layer takes.
 */
public class LayerFilterCarrier {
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
