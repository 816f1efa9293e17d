package unnamed;

/**
 * Passes a task's value on as it is.
 */
public final class Mapper implements ObjectFunction {
    public static final Mapper INSTANCE = new Mapper();

    private Mapper() {
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
