package unnamed;

/**
 * Whatever a callback was registered for.
 */
public interface CallbackOwner {
}
