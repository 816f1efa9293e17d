package unnamed;

/** A reference to a named function or constructor of owner, taking arity arguments. */
public abstract class FunctionReferenceBase {
    public final int arity;

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
    }
}
