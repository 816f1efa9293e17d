package unnamed;

/**
 * An item that a counted task works on; it is ready once its task has finished.
 */
public final class TrackedItem {
    public boolean ready;

    public boolean isReady() {
        return ready;
    }
}
