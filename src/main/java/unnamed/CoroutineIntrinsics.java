package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Creating and resuming coroutine bodies.
 */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    public static Object getCOROUTINE_SUSPENDED() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /**
     * A continuation that, when first resumed, runs the body with the receiver, and then resumes
     * the completion with its outcome.
     */
    public static Continuation createCoroutineUnintercepted(final SuspendFunction function, final Object receiver, Continuation completion) {
        return new CoroutineRunner(completion, (CoroutineContext) completion.getContext(), continuation -> function.invoke(receiver, continuation));
    }

    /**
     * The continuation as its context's dispatcher would run it. Contexts here hold no dispatcher,
     * so it runs on the thread that resumes it, and is returned as it is.
     */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }
}
