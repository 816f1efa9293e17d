package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Base of events, by kind; also starts a coroutine body in the cancellable way.
 */
public abstract class AbstractEvent {
    public AbstractEvent(int kind) {
    }

    /**
     * Runs the body with the receiver until it first suspends. A failure while starting completes
     * the completion with it.
     */
    public static void startCoroutineCancellable(SuspendFunction function, Object receiver, Continuation completion) {
        try {
            CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(function, receiver, completion)).resumeWith(Result.constructor_impl(Unit.INSTANCE));
        } catch (Throwable e) {
            completion.resumeWith(Result.constructor_impl(new Result.Failure(e)));
        }
    }
}
