package unnamed;

/**
 * Turns a list of features into the list of their JSON texts.
 */
public final class Mapper4 implements ObjectFunction {
    public static final Mapper4 INSTANCE = new Mapper4();

    private Mapper4() {
    }

    @Override
    public Object invoke(Object value) {
        return StringConversions.strings(value);
    }
}
