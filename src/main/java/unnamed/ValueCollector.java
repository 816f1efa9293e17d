package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Takes the values of a flow: emit returns when the value is taken, or COROUTINE_SUSPENDED and
 * resumes the continuation then.
 */
public interface ValueCollector {
    Object emit(Object value, Continuation continuation);
}
