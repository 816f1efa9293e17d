package unnamed;

/**
 * Reports failures of coroutines; also the base of font callbacks.
 */
public abstract class CoroutineUtils {
    /**
     * A failure nobody else handles goes to the current thread's uncaught exception handler.
     */
    public static void handleOnCompletionException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        handler.uncaughtException(thread, exception);
    }

    // Font callback: the retrieved typeface; subclasses take it, the base ignores it.
    public void onFontRetrieved(android.graphics.Typeface typeface) {
    }

    // A typeface loaded elsewhere and posted to this callback's thread is the retrieved one.
    public void onTypefaceLoaded(android.graphics.Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
