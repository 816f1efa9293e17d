/*
 * Adapts a Flutter MethodChannel.Result into one Kotlin Result handed to callback: errors become
 * failures holding a CodedException, and successes pass through mapper first. An AtomicBoolean
 * guards the single delivery.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;

/**
 * Method-channel result that accepts only the first reply; later success or error calls are
 * dropped. Every outcome, success or failure, goes to callback; mapper only converts the raw
 * value.
 */
public final class OnceResult implements MethodChannel.Result {
    public final ObjectFunction callback;
    public final ObjectFunction mapper;
    /**
     * compareAndSet(false, true) lets exactly one reply through even when calls race on different
     * threads.
     */
    public final AtomicBoolean replied;
    
    public OnceResult(final ObjectFunction callback, final ObjectFunction mapper) {
        this.callback = callback;
        this.mapper = mapper;
        this.replied = new AtomicBoolean(false);
    }
    
    @Override
    public void error(final String code, final String message, final Object details) {
        // A null code throws NullPointerException before the flag is set, so the single reply is
        // not used up.
        code.getClass();
        if (!this.replied.compareAndSet(false, true)) {
            return;
        }
        final CodedException ex = new CodedException(code, message, details);
        this.callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(ex))));
    }
    
    @Override
    public void notImplemented() {
        // Routed through error so it obeys the same once-only rule.
        this.error("notImplemented", "Not implemented on Android.", null);
    }
    
    @Override
    public void success(final Object value) {
        final ObjectFunction callback = this.callback;
        // The flag is set before mapping, so a mapper failure still uses up the one reply.
        if (!this.replied.compareAndSet(false, true)) {
            return;
        }
        Object converted;
        try {
            converted = this.mapper.invoke(value);
        }
        catch (final RuntimeException ex) {
            // A RuntimeException from mapper becomes a failure with code "error", the exception's
            // message and no details.
            callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(new CodedException("error", ex.getMessage(), null)))));
            return;
        }
        callback.invoke(Result.box_impl(Result.constructor_impl(converted)));
    }
}
