package unnamed;

/**
 * Passes a task's value on as it is.
 */
public final class PassThroughMapper implements ObjectFunction {
    public static final PassThroughMapper INSTANCE = new PassThroughMapper();

    private PassThroughMapper() {
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
