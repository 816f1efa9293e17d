package unnamed;

/**
 * Makes the handler for a type, or null when it does not handle that type.
 */
public interface FactoryContract {
    Handler2 create(Context2 context, Key key);
}
