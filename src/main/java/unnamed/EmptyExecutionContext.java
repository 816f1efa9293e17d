/*
 * A shared context holding no elements, so combining with it changes nothing.
 */
package unnamed;

/**
 * The context without elements.
 */
public final class EmptyExecutionContext implements ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {
    }

    @Override
    public Object get(Object key) {
        return null;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        // There are no elements to visit, so the operation is never called and the initial value
        // comes back unchanged.
        return initial;
    }

    @Override
    public CoroutineContext minusKey(Object key) {
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Adding to an empty context yields the other context itself.
        return context;
    }
}
