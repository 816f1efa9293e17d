package unnamed;

/**
 * Keeps the delegate it hands its work to.
 */
public abstract class DelegatingBase {
    public final Delegate delegate;

    public DelegatingBase(Delegate delegate) {
        this.delegate = delegate;
    }
}
