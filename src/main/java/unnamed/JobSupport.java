package unnamed;

import java.util.ArrayList;

/**
 * A job's state machine: new (created inactive) or active, then completing once makeCompletingOnce
 * has its result but children still run, then complete. A child's failure becomes the parent's
 * final failure (handled by the parent) unless the parent failed itself. On completion
 * dispatchResult sees the final state, then the completion handlers run; a handler that throws is
 * reported through onCancelling.
 */
public abstract class JobSupport implements Job {
    private static final int NEW = 0;
    private static final int ACTIVE = 1;
    private static final int COMPLETING = 2;
    private static final int COMPLETE = 3;

    private int status;
    private Object state;
    private Job parent;
    private Throwable childFailure;
    private final ArrayList children = new ArrayList();
    private final ArrayList handlers = new ArrayList();

    public JobSupport(boolean active) {
        this.status = active ? ACTIVE : NEW;
    }

    @Override
    public final Object getKey() {
        return JobKey.Key;
    }

    /** Joins this job to its parent, which starts if it was new; a null parent leaves it alone. */
    public final void initParentJob(Job parent) {
        if (parent == null) {
            return;
        }
        parent.start();
        this.parent = parent;
        parent.attachChild(this);
    }

    @Override
    public final synchronized boolean start() {
        if (status != NEW) {
            return false;
        }
        status = ACTIVE;
        return true;
    }

    @Override
    public final synchronized boolean isCompleted() {
        return status == COMPLETE;
    }

    @Override
    public final void attachChild(final Job child) {
        synchronized (this) {
            if (status == COMPLETE) {
                return;
            }
            children.add(child);
        }
        child.invokeOnCompletion(childState -> {
            childCompleted(child, childState);
            return null;
        });
    }

    @Override
    public final void invokeOnCompletion(ObjectFunction handler) {
        Object finalState;
        synchronized (this) {
            if (status != COMPLETE) {
                handlers.add(handler);
                return;
            }
            finalState = state;
        }
        handler.invoke(finalState);
    }

    /**
     * Takes the job's result (a value or CompletedExceptionally). Returns the final state, or
     * COMPLETING_PENDING while children still run; a second call fails.
     */
    public final Object makeCompletingOnce(Object proposedUpdate) {
        synchronized (this) {
            if (status == COMPLETING || status == COMPLETE) {
                Throwable cause = proposedUpdate instanceof CompletedExceptionally ? ((CompletedExceptionally) proposedUpdate).cause : null;
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposedUpdate, cause);
            }
            state = proposedUpdate;
            if (!children.isEmpty()) {
                status = COMPLETING;
                return CoroutineSingletons.COMPLETING_PENDING;
            }
        }
        return finish();
    }

    private void childCompleted(Job child, Object childState) {
        boolean last;
        synchronized (this) {
            children.remove(child);
            if (childState instanceof CompletedExceptionally && childFailure == null) {
                childFailure = ((CompletedExceptionally) childState).cause;
            }
            last = status == COMPLETING && children.isEmpty();
        }
        if (last) {
            afterCompletion(finish());
        }
    }

    private Object finish() {
        Object finalState;
        synchronized (this) {
            finalState = state;
            if (childFailure != null && !(finalState instanceof CompletedExceptionally)) {
                finalState = new CompletedExceptionally(childFailure, false);
            }
            state = finalState;
            status = COMPLETE;
        }
        // A parent still running takes the failure as its own.
        if (finalState instanceof CompletedExceptionally && parent != null && !parent.isCompleted()) {
            ((CompletedExceptionally) finalState).makeHandled();
        }
        dispatchResult(finalState);
        ArrayList toRun;
        synchronized (this) {
            toRun = new ArrayList(handlers);
            handlers.clear();
        }
        for (Object handler : toRun) {
            try {
                ((ObjectFunction) handler).invoke(finalState);
            } catch (Throwable e) {
                onCancelling(new CancellationException("Exception in completion handler " + handler + " for " + this, e));
            }
        }
        return finalState;
    }

    /** Called with the final state when the job completes. */
    public void dispatchResult(Object state) {
    }

    /** Called with the final state when the result came straight from makeCompletingOnce. */
    public void afterResume(Object state) {
        afterCompletion(state);
    }

    /** Called with the final state when completion waited for children. */
    public void afterCompletion(Object state) {
    }

    /** Reports a completion handler's failure. */
    public void onCancelling(CancellationException cause) {
    }

    /** The message of the job's cancellation. */
    public String cancellationMessage() {
        return "Job was cancelled";
    }

    @Override
    public String toString() {
        String name;
        synchronized (this) {
            name = status == NEW ? "New" : status == COMPLETE ? (state instanceof CompletedExceptionally ? "Cancelled" : "Completed") : status == COMPLETING ? "Completing" : "Active";
        }
        return getClass().getSimpleName() + '{' + name + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
