package unnamed;

/**
 * Starting bodies in a scope.
 */
public final class CoroutineLaunch {
    private CoroutineLaunch() {
    }

    /**
     * Runs the body with the receiver on this thread, the scope as its continuation. Returns its
     * value, throws its failure, or returns COROUTINE_SUSPENDED when it suspended or the scope
     * waits for children (the scope then resumes its caller).
     */
    public static Object startInScope(ScopeContinuation scope, Object receiver, SuspendFunction block) {
        Object result;
        try {
            result = block.invoke(receiver, scope);
        } catch (Throwable e) {
            result = new CompletedExceptionally(e, false);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        Object state = scope.makeCompletingOnce(result);
        if (state == CoroutineSingletons.COMPLETING_PENDING) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        if (state instanceof CompletedExceptionally) {
            throw CoroutineLaunch.<RuntimeException>rethrow(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    // Throws the failure as it is, checked or not.
    private static <T extends Throwable> T rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
