/*
 * Holds one shared TransitionBackend as the default. The class cannot be instantiated.
 */
package unnamed;

public final class TransitionDefaults {
    public static final TransitionBackend DEFAULT = new TransitionBackend();

    private TransitionDefaults() {
    }
}
