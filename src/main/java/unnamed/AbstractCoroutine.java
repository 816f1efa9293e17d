/*
 * Serves as the base for a coroutine that is both a job in the JobSupport hierarchy and the
 * continuation its own body resumes. The constructor links the parent job found in the given
 * context and keeps a context that also holds this coroutine. startByMode launches the body by the
 * start mode's ordinal. When the body ends, resumeWith turns the Result into a completion state
 * for makeCompletingOnce, and dispatchResult routes the final state to onCancelled or onSuccess,
 * which subclasses override.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class AbstractCoroutine extends JobSupport implements Continuation, ResumableCallback {
    public final CoroutineContext context;

    @Override
    public final void onCancelling(CancellationException cause) {
        CoroutineUtils.handleOnCompletionException(context, cause);
    }

    public void onCancelled(Throwable cause, boolean handled) {
    }

    public void onSuccess(Object obj) {
    }

    @Override
    public final CoroutineContext getCallerContext() {
        return context;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    public AbstractCoroutine(CoroutineContext coroutineContext, boolean z) {
        super(z);
        // The parent is looked up in the context as passed in, before this coroutine is added on
        // the next line, so the lookup finds the caller's job and not this one.
        initParentJob((Job) coroutineContext.get(JobKey.Key));
        this.context = coroutineContext.plus(this);
    }

    @Override
    public final void dispatchResult(Object obj) {
        if (obj instanceof CompletedExceptionally) {
            CompletedExceptionally completedExceptionally = (CompletedExceptionally) obj;
            // The handled flag is read as a volatile int through Unsafe at the offset
            // CompletedExceptionally.handled; only the value 1 is reported as handled.
            onCancelled(completedExceptionally.cause, UnsafeAccess.UNSAFE.getIntVolatile(completedExceptionally, CompletedExceptionally.handled) == 1);
            return;
        }
        onSuccess(obj);
    }

    @Override
    public final String cancellationMessage() {
        // For a subclass named FooCoroutine this yields "FooCoroutine was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(obj);
        Object completedExceptionally;
        if (exceptionOrNull != null) {
            // A failed Result becomes a CompletedExceptionally with handled set to false; a
            // successful value is passed on unchanged as the completion state.
            completedExceptionally = new CompletedExceptionally(exceptionOrNull, false);
        } else {
            completedExceptionally = obj;
        }
        completedExceptionally = makeCompletingOnce(completedExceptionally);
        if (completedExceptionally != CoroutineSingletons.COMPLETING_PENDING) {
            afterResume(completedExceptionally);
        }
    }

    public final void startByMode(CoroutineStart coroutineStart, AbstractCoroutine abstractCoroutine, SuspendFunction suspendFunction) {
        // Ordinal 0 starts the body cancellably, 1 starts nothing, 2 creates and intercepts a
        // fresh coroutine and resumes it with Unit, and 3 runs the body at once on the calling
        // thread; any other ordinal throws.
        int ordinal = coroutineStart.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new CancellationException(0);
                    }
                    Object outcome;
                    try {
                        CoroutineContext context = this.context;
                        // The body runs under this coroutine's thread context, which the finally
                        // block restores even when the body throws.
                        Object updateThreadContext = ObjectsUtil.updateThreadContext(context, null);
                        try {
                            Lists.checkArity(2, suspendFunction);
                            outcome = suspendFunction.invoke(abstractCoroutine, this);
                        } finally {
                            ObjectsUtil.restoreThreadContext(context, updateThreadContext);
                        }
                    } catch (Throwable error) {
                        // A RecoveredException is unwrapped, so the coroutine fails with its
                        // original cause.
                        Throwable cause = error instanceof RecoveredException ? ((RecoveredException) error).cause : error;
                        resumeWith(Result.constructor_impl(new Result.Failure(cause)));
                        return;
                    }
                    // A suspended body resumes this continuation itself later, so only an
                    // immediate value completes the coroutine here.
                    if (outcome != CoroutineSuspendedMarker.getCOROUTINE_SUSPENDED()) {
                        resumeWith(Result.constructor_impl(outcome));
                    }
                } else {
                    CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(suspendFunction, abstractCoroutine, this)).resumeWith(Result.constructor_impl(Unit.INSTANCE));
                }
            }
        } else {
            AbstractEvent.startCoroutineCancellable(suspendFunction, abstractCoroutine, this);
        }
    }
}
