/*
 * Runnable that performs one of two actions on a HostActivity, chosen by the kind passed at
 * construction.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final HostActivity target;

    public ActionRunnable(HostActivity hostActivity, int kind) {
        this.kind = kind;
        this.target = hostActivity;
    }

    @Override
    public final void run() {
        // Kind 0 refreshes the menu; every other value, not only 1, falls through to
        // LifecycleHolder.handle.
        switch (kind) {
            case 0:
                target.invalidateMenu();
                return;

            default:
                LifecycleHolder.handle(target);
                return;
        }
    }
}
