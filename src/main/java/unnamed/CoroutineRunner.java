/*
 * Wraps an ObjectFunction as a suspendable continuation step, with label tracking progress. The
 * first resume runs the block with this continuation as its argument. A later resume rethrows any
 * failure or returns the block's result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineRunner extends BaseContinuationImpl {
    public int label;
    public final ObjectFunction block;

    public CoroutineRunner(Continuation continuation, CoroutineContext coroutineContext, ObjectFunction objectFunction) {
        super(coroutineContext, continuation);
        this.block = objectFunction;
    }

    // First resume runs the block, second resume returns its result.
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                this.label = 2;
                kotlin.ResultKt.throwOnFailure(obj);
                return obj;
            }
            // Any resume after label reaches 2 ends here.
            Assertions.illegalState("This coroutine had already completed");
            return null;
        }
        this.label = 1;
        kotlin.ResultKt.throwOnFailure(obj);
        ObjectFunction objectFunction = this.block;
        Lists.checkArity(1, objectFunction);
        return objectFunction.invoke(this);
    }
}
