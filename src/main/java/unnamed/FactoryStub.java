/*
 * Gson TypeAdapterFactory that never produces an adapter. Both constructors build the same empty
 * instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class FactoryStub implements TypeAdapterFactory {
    private FactoryStub() {
    }

    @Override
    public final TypeAdapter create(Gson context, TypeToken key) {
        // Always throws, so this instance must never build adapters.
        throw new AssertionError("Factory should not be used");
    }

    /**
     * The int argument is ignored.
     */
    public FactoryStub(int i) {
        this();
    }
}
