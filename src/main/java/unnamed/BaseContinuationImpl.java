/*
 * Resumes chained suspending frames. Each subclass supplies invokeSuspend, and resumeWith walks up
 * the completion chain, feeding each frame's result to the next. The walk stops when a frame
 * suspends or a completion outside this class takes the result.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * The base of a suspending body's continuation. resumeWith runs invokeSuspend with the result;
 * unless it suspends again, its value or failure resumes the completion, looping up through
 * completions that are themselves BaseContinuationImpl.
 */
public abstract class BaseContinuationImpl implements Continuation {
    public final Continuation completion;
    public final CoroutineContext context;

    public BaseContinuationImpl(Continuation completion) {
        // A null completion gives a null context.
        this(completion == null ? null : (CoroutineContext) completion.getContext(), completion);
    }

    public BaseContinuationImpl(CoroutineContext context, Continuation completion) {
        this.context = context;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuationImpl current = this;
        Object param = result;
        // Looping, rather than calling completion.resumeWith on each frame, keeps the stack flat
        // however long the chain is.
        while (true) {
            Continuation completion = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
                outcome = Result.constructor_impl(outcome);
            } catch (Throwable e) {
                // Anything thrown, even an Error, becomes a failed Result that the next frame
                // receives instead of the exception propagating.
                outcome = Result.constructor_impl(new Result.Failure(e));
            }
            if (completion instanceof BaseContinuationImpl) {
                current = (BaseContinuationImpl) completion;
                param = outcome;
            } else {
                completion.resumeWith(outcome);
                return;
            }
        }
    }
}
