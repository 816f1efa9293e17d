// Stand-in for Kotlin's kotlin.coroutines.Continuation: the context and resumeWith with an unboxed
// kotlin.Result value, as the app's compiled Java calls them.
package kotlin.coroutines;

public interface Continuation {
    Object getContext();

    void resumeWith(Object result);
}
