package unnamed;

/**
 * A fragment, as far as the lifecycle dispatch reaches it: the manager it was added to.
 */
public class ChannelBinding {
    public final FragmentLogger parentFragmentManager;

    public ChannelBinding(FragmentLogger parentFragmentManager) {
        this.parentFragmentManager = parentFragmentManager;
    }

    public FragmentLogger getParentFragmentManager() {
        return parentFragmentManager;
    }
}
