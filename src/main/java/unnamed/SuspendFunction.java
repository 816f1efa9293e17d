package unnamed;

/**
 * A suspending body with a receiver: returns its value, or COROUTINE_SUSPENDED and resumes the
 * continuation later.
 */
public interface SuspendFunction {
    Object invoke(Object receiver, Object continuation);
}
