/*
 * Passes a stored failure status to a TypefaceTarget on each run.
 */
package unnamed;

public final class TypefaceFailureTask implements Runnable {
    public final TypefaceTarget target;
    public final int status;

    public TypefaceFailureTask(TypefaceTarget target, int status) {
        this.target = target;
        this.status = status;
    }

    @Override
    public void run() {
        // The status is passed on unchanged as the failure reason.
        target.onTypefaceRequestFailed(status);
    }
}
