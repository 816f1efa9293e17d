package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A cold stream of values: collect hands each to the collector; it returns Unit when the stream
 * ends, or COROUTINE_SUSPENDED and resumes the continuation then.
 */
public interface ValueFlow {
    Object collect(ValueCollector collector, Continuation continuation);
}
