package unnamed;

/**
 * Passes a task's value on as it is.
 */
public final class IdentityMapper implements ObjectFunction {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    private IdentityMapper() {
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
