package unnamed;

/**
 * An animation effect; its holder names the operation (target) it belongs to.
 */
public final class TransitionInfo {
    public final Holder holder;

    public TransitionInfo(TransitionHolder operation) {
        this.holder = new Holder(operation);
    }

    public static final class Holder {
        public final TransitionHolder target;

        public Holder(TransitionHolder target) {
            this.target = target;
        }
    }
}
