package unnamed;

/**
 * Holds the adapter that a type-checking CollectionAdapter hands reads and writes to.
 */
public final class AdapterWrapper {
    public final ValueAdapter delegate;

    public AdapterWrapper(ValueAdapter delegate) {
        this.delegate = delegate;
    }
}
