package unnamed;

/**
 * What a DelegatingBase hands its work to.
 */
public interface Delegate {
}
