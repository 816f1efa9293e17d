package unnamed;

/**
 * Turns a list of features into the list of their JSON texts.
 */
public final class StringsMapper implements ObjectFunction {
    public static final StringsMapper INSTANCE = new StringsMapper();

    private StringsMapper() {
    }

    @Override
    public Object invoke(Object value) {
        return StringConversions.strings(value);
    }
}
