package unnamed;

/**
 * The value a suspending call returns when its result comes later through resumeWith.
 */
public final class CoroutineSuspendedMarker {
    private CoroutineSuspendedMarker() {
    }

    public static Object getCOROUTINE_SUSPENDED() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
