/*
 * Final subclass adding nothing to DelegatingBase; it only hands the delegate to the superclass
 * constructor.
 */
package unnamed;

public final class DelegateWrapper extends DelegatingBase {
    public DelegateWrapper(final Delegate delegate) {
        super(delegate);
    }
}
