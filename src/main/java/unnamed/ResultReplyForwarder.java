/*
 * Turns a Kotlin Result into a reply on a Flutter BasicMessageChannel. A case index fixed at
 * construction decides what a successful reply holds. invoke unwraps the Result and asks it for
 * its exception. On failure it sends a three-element error list, built from a CodedException's
 * code, message and details, or for any other Throwable from its class name, its text, its cause
 * and its stack trace. On success it sends a one-element list holding either null or the success
 * value cast to the type that case expects. Both fields are final, so one instance always uses the
 * same index and reply target.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;

/**
 * Forwards a {@link Result} to a message channel reply: failures are sent as
 * a three-element error list, successes as a single-element list.
 */
public final class ResultReplyForwarder implements ObjectFunction {
    /**
     * Selects the switch branch in invoke. Values 0 to 28 each have their own case. Any other
     * value, negative ones included, falls into default, which acts like the cases that reply
     * null. The cases differ only in what a success sends: null, or the value cast to List,
     * GeoPoint, String, GeoBounds, Boolean or double[].
     */
    public final int caseIndex;
    /**
     * Gets exactly one reply call on each path through invoke that does not throw first; no path
     * sends both an error list and a success list.
     */
    public final BasicMessageChannel.Reply replyTarget;

    /**
     * Stores both arguments as given, with no checks. A null reply is only noticed when invoke
     * calls reply on it and gets a NullPointerException. The parameter order is reply first, then
     * index.
     */
    public ResultReplyForwarder(BasicMessageChannel.Reply reply, int caseIndex) {
        this.caseIndex = caseIndex;
        this.replyTarget = reply;
    }

    /**
     * Expects obj to be a kotlin.Result passed as a boxed object; any other type makes the Result
     * cast in every case throw ClassCastException before any reply goes out. The returned
     * Unit.INSTANCE carries no data, so the outcome reaches the caller only through the reply
     * target.
     */
    @Override
    public final Object invoke(Object obj) {
        // Shared by every case for the error payload. It is assigned only on the failure path,
        // once in either arm of the instanceof split, and read once by the reply call after it.
        List list;
        int index = this.caseIndex;
        BasicMessageChannel.Reply reply = this.replyTarget;
        // Stays null for the whole call. In the typed success branches it is the other arm of the
        // isFailure test. Those branches run only when exceptionOrNull returned null, so the test
        // is false there and the success value itself is what gets sent.
        Object fallback = null;
        // Every case repeats the same failure handling, and only the success branch differs. A
        // change to the error format therefore has to be made in all twenty-nine numbered cases
        // and in default to keep the replies consistent.
        switch (index) {
            // Case 0 replies null on success: the success value is not read, so whatever the
            // Result holds is dropped and the reply is a list with one null element.
            case 0: {
                // unbox_impl gives the raw value behind the inline Result: either the success
                // value itself, or Kotlin's internal failure wrapper that holds the Throwable.
                Object value = ((Result) obj).unbox_impl();

                // exceptionOrNull gives back the Throwable only for a failure and null for a
                // success. A successful Result whose value happens to be a Throwable still takes
                // the success branch, because it is not wrapped as a failure.
                Throwable error = Result.exceptionOrNull_impl(value);
                // Null here means success; a non-null Throwable means the Result was built as a
                // failure.
                if (error != null) {
                    // A CodedException supplies its own three error fields. Every other Throwable
                    // is described from its runtime class and its text.
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        // Position matters: element 0 is the code, 1 the message and 2 the
                        // details. An Object array is used because details need not be a String.
                        // The fields are read straight from the exception, so a null field becomes
                        // a null element.
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        // Keeps the same three positions for a plain Throwable. The simple class
                        // name stands in for the code and toString() stands in for the message.
                        // The third slot passes "Cause: ", the cause, ", Stacktrace: " and the
                        // full trace from Log.getStackTraceString to Strings.concat. For example,
                        // new IllegalStateException("bad") gives "IllegalStateException" and
                        // "java.lang.IllegalStateException: bad" as the first two elements.
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    // The error list goes out unwrapped with three elements, while every success
                    // reply has exactly one, so the element count differs between the two
                    // outcomes.
                    reply.reply(list);
                } else {
                    // Lists.ofSingle(null) makes null the single payload. The success value is not
                    // included even if it is non-null.
                    reply.reply(Lists.ofSingle(null));
                }
                // Every case returns Unit.INSTANCE after replying, so the return value never
                // depends on whether the Result failed.
                return Unit.INSTANCE;
            }
            // Case 1 replies with the success value cast to List.
            case 1: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    // Unboxing again yields the same raw value as before. It is a success here,
                    // because the failure branch was not taken.
                    Object successValue = ((Result) obj).unbox_impl();
                    // The cast accepts null and any List implementation. Any other value throws
                    // ClassCastException at the cast, so no reply is sent; a success holding a
                    // String would fail here, for example.
                    reply.reply(Lists.ofSingle((List) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 2 sends a GeoPoint success value, the same payload type as case 26.
            case 2: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // The success value must be a GeoPoint or null, or the cast throws
                    // before a reply is sent.
                    reply.reply(Lists.ofSingle((GeoPoint) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 3 sends a String success value. A null success casts without error and is sent
            // as the single element.
            case 3: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // Only the cast differs from the List cases. A success holding, say, an
                    // Integer throws ClassCastException here instead of being converted with
                    // toString.
                    reply.reply(Lists.ofSingle((String) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 4 is the only case whose success payload is a GeoBounds.
            case 4: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // The success value must be a GeoBounds or null, or the cast throws before
                    // a reply is sent.
                    reply.reply(Lists.ofSingle((GeoBounds) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 5 sends a String, as cases 3, 9 and 27 do.
            case 5: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    reply.reply(Lists.ofSingle((String) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Cases 6, 7 and 8 are identical: success replies with a single null, and failures use
            // the shared three-element error list.
            case 6: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    // The success value is ignored, as in case 0.
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Case 9 sends a String success value, cast the same way as in case 3.
            case 9: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // A null success value passes the String cast and is sent as a null element,
                    // which looks the same as the reply of the null-only cases.
                    reply.reply(Lists.ofSingle((String) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Cases 10, 11 and 12 ignore the success value, just as case 0 does.
            case 10: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Case 13 sends a List success value, cast as in case 1.
            case 13: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // Any List implementation is accepted unchanged; its element types are not
                    // checked here, because the cast covers only the raw List type.
                    reply.reply(Lists.ofSingle((List) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Cases 14 and 15 both reply with a single null on success.
            case 14: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Case 16 sends a List success value, cast as in case 1.
            case 16: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    reply.reply(Lists.ofSingle((List) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 17 replies with a single null on success.
            case 17: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Case 18 is the last of the four List cases, which are 1, 13, 16 and 18.
            case 18: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    reply.reply(Lists.ofSingle((List) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 19 replies with a single null on success.
            case 19: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Case 20 sends a Boolean success value.
            case 20: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // Only a boxed Boolean or null passes this cast. A success holding another
                    // type, such as the String "true" or an Integer 1, throws ClassCastException
                    // instead of being converted, and no reply goes out.
                    reply.reply(Lists.ofSingle((Boolean) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 21 replies with a single null on success.
            case 21: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Case 22 is the only case whose success payload is a primitive array.
            case 22: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // The cast requires exactly a double[]. A List of Doubles or a float[] fails
                    // with ClassCastException before the reply. A matching array becomes the one
                    // element as a whole, not spread into the list.
                    reply.reply(Lists.ofSingle((double[]) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 23 replies with a single null on success.
            case 23: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Case 24 sends a Boolean, with the same cast rule as case 20.
            case 24: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // As in case 20, a non-Boolean success value throws at the cast and the reply
                    // target is never called.
                    reply.reply(Lists.ofSingle((Boolean) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 25 replies with a single null on success.
            case 25: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Case 26 sends a GeoPoint, as case 2 does.
            case 26: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // The success value must be a GeoPoint or null, the same as case 2.
                    reply.reply(Lists.ofSingle((GeoPoint) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 27 is the last String case, after cases 3, 5 and 9.
            case 27: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    Object successValue = ((Result) obj).unbox_impl();
                    // A null success value passes the cast and is sent as the one element.
                    reply.reply(Lists.ofSingle((String) (Result.isFailure_impl(successValue) ? fallback : successValue)));
                }
                return Unit.INSTANCE;
            }
            // Case 28 is the highest numbered case and replies with a single null on success.
            case 28: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    reply.reply(Lists.ofSingle(null));
                }
                return Unit.INSTANCE;
            }
            // Catches every index not matched above. An unexpected index still gets a reply
            // instead of none, in the same shape as the null-on-success cases. A typed success
            // value meant for such an index is therefore dropped, and only null is sent.
            default: {
                Object value = ((Result) obj).unbox_impl();

                Throwable error = Result.exceptionOrNull_impl(value);
                // A failure still yields the full three-element error list here, so errors are
                // reported whatever the index.
                if (error != null) {
                    if (error instanceof CodedException) {
                        CodedException codedException = (CodedException) error;
                        list = Lists.of(new Object[]{codedException.code, codedException.message, codedException.details});
                    } else {
                        list = Lists.of(new String[]{error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.reply(list);
                } else {
                    // The success value is not read, so default never throws a ClassCastException
                    // on the success path.
                    reply.reply(Lists.ofSingle(null));
                }
                // Like every case, this one returns Unit.INSTANCE after exactly one reply call.
                return Unit.INSTANCE;
            }
        }
    }
}
