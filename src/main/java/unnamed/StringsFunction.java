/*
 * Wraps StringConversions.strings as a one-argument function reference, so it can be passed
 * wherever an ObjectFunction is expected.
 */
package unnamed;

public final class StringsFunction extends FunctionReferenceBase implements ObjectFunction {
    /**
     * Built with the same arguments as INSTANCE, giving a second, separate object; invoke on
     * either forwards to StringConversions.strings.
     */
    public static final StringsFunction stringsReference = new StringsFunction(1, StringConversions.class, "strings", "strings(Ljava/lang/Object;)Ljava/util/List;", 1);
    /**
     * Singleton function reference of arity 1. invoke forwards its argument to
     * StringConversions.strings.
     */
    public static final StringsFunction INSTANCE = new StringsFunction(1, StringConversions.class, "strings", "strings(Ljava/lang/Object;)Ljava/util/List;", 1);

    public StringsFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        return StringConversions.strings(p1);
    }
}
