package unnamed;

/** A function of no argument. */
public interface ValueProvider {
    Object invoke();
}
