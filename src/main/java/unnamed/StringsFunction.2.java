package unnamed;

public final class StringsFunction extends FunctionReferenceBase implements ResultCallback {
    /**
     * Singleton function reference of arity 1. invoke forwards its argument to
     * StringValues.strings.
     */
    public static final StringsFunction INSTANCE = new StringsFunction(1, StringValues.class, "strings", "strings(Ljava/lang/Object;)Ljava/util/List;", 1);

    @Override
    public final Object invoke(Object obj) {
        return StringValues.strings(obj);
    }

    public StringsFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
