/*
 * Turns the outcome of a host-side call into the reply format of a Flutter BasicMessageChannel. A
 * CallReplyHandler is built with the channel's Reply and a fixed index, and is later invoked with
 * a kotlin.Result. The index picks the branch that unpacks that Result and answers the Reply.
 * Indexes 0 to 2 hand the Result to ImagePickerApi.Companion.replyWith. Every other index,
 * including any outside 0 to 28, builds the reply here: a one-element list holding the success
 * value, or a three-element error list. Each branch built here sends one reply through the stored
 * Reply and returns Unit.INSTANCE.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.imagepicker.ImagePickerApi;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;

/**
 * Implements ObjectFunction, so it works as a one-argument callback that returns Object. Its
 * single input must be a boxed kotlin.Result.
 */
public final class CallReplyHandler implements ObjectFunction {
    /**
     * Selects the branch in invoke. The field is final, so one instance always answers the same
     * way. Values 0 to 28 have their own case, and any other value, negative ones included, falls
     * to the default branch.
     */
    public final int index;
    /**
     * Channel callback that invoke answers. The branches built here neither check nor record
     * whether a reply was already sent, so invoking the same handler twice replies twice.
     */
    public final BasicMessageChannel.Reply reply;

    /**
     * Stores both arguments without checks. In the branches that call reply.reply directly, a null
     * reply only shows up there as a NullPointerException.
     */
    public CallReplyHandler(BasicMessageChannel.Reply reply, int i) {
        this.index = i;
        this.reply = reply;
    }

    // Sends the call's value, or its error as [code, message, details], back over the channel.
    @Override
    public final Object invoke(Object res) {
        // Every branch casts res to kotlin.Result, so passing anything else fails with
        // ClassCastException before any reply is sent.
        Object result = res;
        // The switch runs on the fixed index only; the contents of res never change which branch
        // is chosen.
        switch (this.index) {
            // Indexes 0, 1 and 2 leave both the unpacking and the reply to
            // ImagePickerApi.Companion.replyWith and return whatever it returns, so their reply
            // format is set by that call.
            case 0:
                return ImagePickerApi.Companion.replyWith(this.reply, (Result) result);
            case 1:
                return ImagePickerApi.Companion.replyWith(this.reply, (Result) result);
            case 2:
                return ImagePickerApi.Companion.replyWith(this.reply, (Result) result);
            // Case 3 starts the pattern used by every later branch: unbox the Result, test it for
            // an exception, then send either the error list or a success list.
            case 3: {
                // unbox_impl returns the raw inline-class payload, which is either the success
                // value itself or Kotlin's internal failure wrapper around a Throwable.
                Object value = ((Result) result).unbox_impl();
                // exceptionOrNull_impl gives the Throwable for a failure and null for a success,
                // so a successful null payload still takes the success branch, not the error
                // branch.
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    // Error reply: a CodedException supplies its own code, message and details, in
                    // that order. Any other Throwable yields its simple class name, its toString
                    // text and a Cause/Stacktrace string. For example, new
                    // IllegalStateException("boom") gives "IllegalStateException" and then
                    // "java.lang.IllegalStateException: boom" as the first two elements.
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    // Case 3 reports success with no payload. The list holds one null element, so
                    // a caller waiting on a void result still gets a reply of length one.
                    this.reply.reply(Lists.singletonList(null));
                }
                // Unit.INSTANCE is returned after the reply to satisfy ObjectFunction's Object
                // return type. The caller learns nothing about success or failure from it.
                return Unit.INSTANCE;
            }
            // Cases 4 to 8 repeat case 3 exactly, each sending a list with one null element on
            // success.
            case 4: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            // Case 8 ends the run of void-style branches that starts at case 3. Case 9 is the
            // first branch here that puts the payload itself into the reply.
            case 8: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            // Cases 9, 10 and 11 return a String payload. The cast accepts null, so a successful
            // null still yields a one-element list. A payload of any other type throws
            // ClassCastException, and then no reply is sent.
            case 9: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    // Inside this else branch error is null, so isFailure_impl is false and the
                    // ternary always passes value through. For example, a success holding "abc"
                    // replies with a one-element list containing "abc".
                    this.reply.reply(Lists.singletonList((String) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((String) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((String) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            // Case 12 returns to the void form of case 3.
            case 12: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            // Case 13 is a String-payload branch, like case 9.
            case 13: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((String) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            // Case 14 is void-style and sends a single null element on success.
            case 14: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            // Case 15 replies with a String payload under the same cast rule as case 9.
            case 15: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((String) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            // Cases 16, 17 and 18 are void-style again.
            case 16: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            // In case 19 the payload is a java.util.List. It is passed whole as the one argument
            // to Lists.singletonList, not spread into it.
            case 19: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    // Because the List type is raw, the element types are not checked here; only
                    // the outer object must be a List or null for the cast to succeed.
                    this.reply.reply(Lists.singletonList((List) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            // Case 20 replies with an ImagePickerResult object as its single element. How that
            // object is encoded for the channel is not decided in this class.
            case 20: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((ImagePickerResult) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            // Cases 21, 22 and 23 carry a Boolean. A Result payload is always boxed, so a
            // successful true or false arrives as java.lang.Boolean and passes the cast unchanged.
            case 21: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((Boolean) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((Boolean) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((Boolean) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
            // Case 27 carries a Long. An Integer or any other boxed number would fail this cast,
            // so the success value must be exactly java.lang.Long or null.
            case 27: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((Long) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            // Case 28 is the last explicit index. It carries a Boolean, like cases 21 to 23.
            case 28: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList((Boolean) (!Result.isFailure_impl(value) ? value : null)));
                }
                return Unit.INSTANCE;
            }
            // Default covers indexes below 0 or above 28 and behaves like the void-style branches,
            // so an unexpected index still produces a reply instead of an exception.
            default: {
                Object value = ((Result) result).unbox_impl();
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    // The error layout matches every other branch built here, so a failure is
                    // encoded the same way whatever the index.
                    this.reply.reply(error instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) error).code, ((CodedException) error).message, ((CodedException) error).details}) : Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                } else {
                    this.reply.reply(Lists.singletonList(null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
