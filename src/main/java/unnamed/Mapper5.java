package unnamed;

/**
 * Passes a task's value on as it is.
 */
public final class Mapper5 implements ObjectFunction {
    public static final Mapper5 INSTANCE = new Mapper5();

    private Mapper5() {
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
