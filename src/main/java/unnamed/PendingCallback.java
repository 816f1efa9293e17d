package unnamed;

/**
 * The callback a PendingValue waits with.
 */
public interface PendingCallback {
}
