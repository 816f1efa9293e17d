package unnamed;

import com.google.gson.Gson;

public class FactoryStub implements FactoryContract {
    private FactoryStub() {
    }

    @Override
    public final Handler2 create(Gson context, Key key) {
        // Always throws, so this instance must never build handlers.
        throw new AssertionError("Factory should not be used");
    }

    /**
     * The int is ignored; this only reaches the private constructor.
     */
    public FactoryStub(int i) {
        this();
    }
}
