package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * A coroutine that runs a block in the caller's context, then resumes the caller with the block's
 * value or failure.
 */
public final class ScopeContinuation extends AbstractCoroutine {
    public final Continuation uCont;

    public ScopeContinuation(Object context, Continuation uCont) {
        super((CoroutineContext) context, true);
        this.uCont = uCont;
    }

    @Override
    public final void afterCompletion(Object state) {
        Object result = state instanceof CompletedExceptionally ? Result.constructor_impl(new Result.Failure(((CompletedExceptionally) state).cause)) : state;
        CoroutineIntrinsics.intercepted(uCont).resumeWith(result);
    }
}
