// Stand-in for Kotlin's kotlin.Result under the JVM-internal names the app's compiled Java calls.
// An unboxed result is the value itself, or a Result.Failure holding the exception.
package kotlin;

import java.io.Serializable;

public final class Result implements Serializable {
    private final Object value;

    private Result(Object value) {
        this.value = value;
    }

    public static Result box_impl(Object value) {
        return new Result(value);
    }

    public final Object unbox_impl() {
        return value;
    }

    public static Object constructor_impl(Object value) {
        return value;
    }

    public static boolean isFailure_impl(Object value) {
        return value instanceof Failure;
    }

    public static Throwable exceptionOrNull_impl(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    @Override
    public String toString() {
        return value instanceof Failure ? value.toString() : "Success(" + value + ")";
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
