package unnamed;

/**
 * The transition implementation the fragment transitions run on.
 */
public final class TransitionBackend {
}
