package unnamed;

import com.google.gson.TypeAdapter;

/**
 * Holds the adapter that a type-checking CollectionAdapter hands reads and writes to.
 */
public final class AdapterWrapper {
    public final TypeAdapter delegate;

    public AdapterWrapper(TypeAdapter delegate) {
        this.delegate = delegate;
    }
}
