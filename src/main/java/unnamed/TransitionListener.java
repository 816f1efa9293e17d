package unnamed;

/**
 * A transition effect between two operations; pop tells a back navigation.
 */
public final class TransitionListener {
    public final boolean pop;

    public TransitionListener(boolean pop) {
        this.pop = pop;
    }
}
