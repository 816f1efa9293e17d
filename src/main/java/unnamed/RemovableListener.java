package unnamed;

/** Told when the thing it listens to is done, so it can drop its own registration. */
public interface RemovableListener {
    void removeListener(RemovableListener listener);
}
