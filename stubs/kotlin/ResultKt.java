// Stand-in for Kotlin's kotlin.ResultKt: throwOnFailure as the app's compiled Java calls it.
package kotlin;

public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object value) {
        if (value instanceof Result.Failure) {
            ResultKt.<RuntimeException>rethrow(((Result.Failure) value).exception);
        }
    }

    // Throws the failure as it is, checked or not, as Kotlin does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
