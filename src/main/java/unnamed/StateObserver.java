package unnamed;

/**
 * A registration that takes a listener off its owner's registrations (removeListener).
 */
public interface StateObserver extends RemovableListener {
}
