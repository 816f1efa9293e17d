package unnamed;

/** A source of random numbers. */
public interface RandomProvider {
}
