package unnamed;

/**
 * Made with the delegate it hands its work to.
 */
public abstract class DelegatingBase {
    public DelegatingBase(Delegate delegate) {
    }
}
