/*
 * Turns the outcome of an asynchronous call, given as a boxed Kotlin Result, into the reply list
 * sent back over a Flutter BasicMessageChannel. A handler is built with the channel's Reply and an
 * integer variant, and then invoke is called with the Result. Every case encodes a failure the
 * same way, so the variant only decides how a success is encoded. A failure becomes a three-entry
 * error list. A success becomes a one-entry list holding either null or the unwrapped value cast
 * to the type that variant expects.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;

/**
 * One instance serves one pending call. Every branch of invoke calls the stored Reply once and
 * returns Unit.INSTANCE, so a second invoke on the same instance would reply a second time. The
 * variants fall into two groups. Variants 0, 2, 4, 8 to 11, 13, 15 to 19, 21 to 27 and every other
 * int reply with a list holding null. The rest forward the value: variants 1, 6 and 28 as Boolean,
 * 3 as byte[], 5 and 12 as List, 7 as String, 14 as Double and 20 as CameraPositionValue.
 */
public final class ResultReplyHandler implements ObjectFunction {
    // Selects how a successful result value is passed on to the reply.
    public final int variant;
    /**
     * Receives exactly one list per invoke call, whether the Result holds a value or a Throwable.
     * The only exception is a ClassCastException thrown by a typed branch, which leaves it with
     * none.
     */
    public final BasicMessageChannel.Reply $callback;

    /**
     * The arguments come in the order reply, then variant. Nothing is checked here, so an
     * out-of-range variant is accepted and later handled by the default branch.
     */
    public ResultReplyHandler(BasicMessageChannel.Reply reply, int variant) {
        this.variant = variant;
        this.$callback = reply;
    }

    /**
     * The argument must be a kotlin.Result. Anything else fails the cast at the top of every case
     * with a ClassCastException before any reply is sent. The return value is always
     * Unit.INSTANCE, which satisfies the ObjectFunction contract for a callback whose result is
     * ignored.
     */
    @Override
    public final Object invoke(Object obj) {
        // Each case repeats the same failure test before its own success encoding. A change to the
        // error format must therefore be made in every case, the default included, or callers will
        // see different error shapes depending on the variant.
        switch (this.variant) {
            // Variant 0 discards the success value. Even if the Result wraps a non-null object,
            // the reply is a list whose single entry is null.
            case 0:
                // unbox_impl yields the raw stored value. That is either the success value itself
                // or Kotlin's internal failure wrapper, which is why the next step asks Result for
                // the Throwable rather than testing the object directly.
                Result result = (Result) obj;
                // A non-null Throwable here means the Result is a failure. The failure path is
                // tested first, so the success branch below only ever runs for a successful
                // Result.
                Throwable exceptionOrNull = Result.exceptionOrNull_impl(result.unbox_impl());
                if (exceptionOrNull != null) {
                    // A CodedException gives its code, message and details fields in that order.
                    // Any other Throwable gives its simple class name, its toString text and a
                    // string that begins with "Cause: " and includes Log.getStackTraceString of
                    // the throwable. Example: an IllegalStateException("boom") yields
                    // "IllegalStateException" as the first entry and
                    // "java.lang.IllegalStateException: boom" as the second.
                    this.$callback.reply(exceptionOrNull instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull).code, ((CodedException) exceptionOrNull).message, ((CodedException) exceptionOrNull).details}) : Lists.listOf(new String[]{exceptionOrNull.getClass().getSimpleName(), exceptionOrNull.toString(), Strings.concat("Cause: ", exceptionOrNull.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull))}));
                } else {
                    // A one-entry list separates this success from the three-entry failure list.
                    // The receiver can tell the two apart by length alone.
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            // Variant 1 forwards the success value as a Boolean. For a Result wrapping true, the
            // reply is a list whose only entry is true.
            case 1:
                Result result2 = (Result) obj;
                Throwable exceptionOrNull2 = Result.exceptionOrNull_impl(result2.unbox_impl());
                if (exceptionOrNull2 != null) {
                    this.$callback.reply(exceptionOrNull2 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull2).code, ((CodedException) exceptionOrNull2).message, ((CodedException) exceptionOrNull2).details}) : Lists.listOf(new String[]{exceptionOrNull2.getClass().getSimpleName(), exceptionOrNull2.toString(), Strings.concat("Cause: ", exceptionOrNull2.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull2))}));
                } else {
                    // The value is unboxed again because the earlier call only extracted the
                    // Throwable. This read gets the actual payload.
                    Object obj2 = result2.unbox_impl();
                    BasicMessageChannel.Reply reply = this.$callback;
                    // This mirrors Result.getOrNull: a failure maps to null. Because this branch
                    // is reached only when no Throwable was found, the payload normally passes
                    // through unchanged.
                    if (Result.isFailure_impl(obj2)) {
                        obj2 = null;
                    }
                    // The cast is checked at runtime. A payload that is not a Boolean throws a
                    // ClassCastException here, and no reply is sent. A null payload passes the
                    // cast and replies with a list holding null, the same shape the unit-style
                    // variants produce.
                    reply.reply(Lists.singletonListOf((Boolean) obj2));
                }
                return Unit.INSTANCE;
            case 2:
                Result result3 = (Result) obj;
                Throwable exceptionOrNull3 = Result.exceptionOrNull_impl(result3.unbox_impl());
                if (exceptionOrNull3 != null) {
                    this.$callback.reply(exceptionOrNull3 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull3).code, ((CodedException) exceptionOrNull3).message, ((CodedException) exceptionOrNull3).details}) : Lists.listOf(new String[]{exceptionOrNull3.getClass().getSimpleName(), exceptionOrNull3.toString(), Strings.concat("Cause: ", exceptionOrNull3.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull3))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            // Variant 3 forwards a byte[] payload. The array object itself goes into the list, so
            // its encoding is left to the channel's codec.
            case 3:
                Result result4 = (Result) obj;
                Throwable exceptionOrNull4 = Result.exceptionOrNull_impl(result4.unbox_impl());
                if (exceptionOrNull4 != null) {
                    this.$callback.reply(exceptionOrNull4 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull4).code, ((CodedException) exceptionOrNull4).message, ((CodedException) exceptionOrNull4).details}) : Lists.listOf(new String[]{exceptionOrNull4.getClass().getSimpleName(), exceptionOrNull4.toString(), Strings.concat("Cause: ", exceptionOrNull4.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull4))}));
                } else {
                    Object obj3 = result4.unbox_impl();
                    BasicMessageChannel.Reply reply2 = this.$callback;
                    if (Result.isFailure_impl(obj3)) {
                        obj3 = null;
                    }
                    // A payload of another type, such as a List of numbers, fails this array cast
                    // rather than being converted.
                    reply2.reply(Lists.singletonListOf((byte[]) obj3));
                }
                return Unit.INSTANCE;
            case 4:
                Result result5 = (Result) obj;
                Throwable exceptionOrNull5 = Result.exceptionOrNull_impl(result5.unbox_impl());
                if (exceptionOrNull5 != null) {
                    this.$callback.reply(exceptionOrNull5 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull5).code, ((CodedException) exceptionOrNull5).message, ((CodedException) exceptionOrNull5).details}) : Lists.listOf(new String[]{exceptionOrNull5.getClass().getSimpleName(), exceptionOrNull5.toString(), Strings.concat("Cause: ", exceptionOrNull5.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull5))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            // Variant 5 forwards a List payload. The List cast is unparameterized, so only the
            // outer type is checked and the elements pass through whatever types they hold.
            case 5:
                Result result6 = (Result) obj;
                Throwable exceptionOrNull6 = Result.exceptionOrNull_impl(result6.unbox_impl());
                if (exceptionOrNull6 != null) {
                    this.$callback.reply(exceptionOrNull6 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull6).code, ((CodedException) exceptionOrNull6).message, ((CodedException) exceptionOrNull6).details}) : Lists.listOf(new String[]{exceptionOrNull6.getClass().getSimpleName(), exceptionOrNull6.toString(), Strings.concat("Cause: ", exceptionOrNull6.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull6))}));
                } else {
                    Object obj4 = result6.unbox_impl();
                    BasicMessageChannel.Reply reply3 = this.$callback;
                    if (Result.isFailure_impl(obj4)) {
                        obj4 = null;
                    }
                    reply3.reply(Lists.singletonListOf((List) obj4));
                }
                return Unit.INSTANCE;
            // Variant 6 has the same success encoding as variant 1. A Result wrapping false
            // replies with a list holding false.
            case 6:
                Result result7 = (Result) obj;
                Throwable exceptionOrNull7 = Result.exceptionOrNull_impl(result7.unbox_impl());
                if (exceptionOrNull7 != null) {
                    this.$callback.reply(exceptionOrNull7 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull7).code, ((CodedException) exceptionOrNull7).message, ((CodedException) exceptionOrNull7).details}) : Lists.listOf(new String[]{exceptionOrNull7.getClass().getSimpleName(), exceptionOrNull7.toString(), Strings.concat("Cause: ", exceptionOrNull7.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull7))}));
                } else {
                    Object obj5 = result7.unbox_impl();
                    BasicMessageChannel.Reply reply4 = this.$callback;
                    if (Result.isFailure_impl(obj5)) {
                        obj5 = null;
                    }
                    reply4.reply(Lists.singletonListOf((Boolean) obj5));
                }
                return Unit.INSTANCE;
            // Variant 7 forwards a String payload. An empty string is still a non-null value and
            // is placed in the list as is.
            case 7:
                Result result8 = (Result) obj;
                Throwable exceptionOrNull8 = Result.exceptionOrNull_impl(result8.unbox_impl());
                if (exceptionOrNull8 != null) {
                    this.$callback.reply(exceptionOrNull8 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull8).code, ((CodedException) exceptionOrNull8).message, ((CodedException) exceptionOrNull8).details}) : Lists.listOf(new String[]{exceptionOrNull8.getClass().getSimpleName(), exceptionOrNull8.toString(), Strings.concat("Cause: ", exceptionOrNull8.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull8))}));
                } else {
                    Object obj6 = result8.unbox_impl();
                    BasicMessageChannel.Reply reply5 = this.$callback;
                    if (Result.isFailure_impl(obj6)) {
                        obj6 = null;
                    }
                    // A non-String payload, for example an Integer, throws a ClassCastException
                    // here instead of being turned into text.
                    reply5.reply(Lists.singletonListOf((String) obj6));
                }
                return Unit.INSTANCE;
            // Variants 8 through 11 share the unit-style encoding: any success, with or without a
            // value, replies with a list holding null.
            case 8:
                Result result9 = (Result) obj;
                Throwable exceptionOrNull9 = Result.exceptionOrNull_impl(result9.unbox_impl());
                if (exceptionOrNull9 != null) {
                    this.$callback.reply(exceptionOrNull9 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull9).code, ((CodedException) exceptionOrNull9).message, ((CodedException) exceptionOrNull9).details}) : Lists.listOf(new String[]{exceptionOrNull9.getClass().getSimpleName(), exceptionOrNull9.toString(), Strings.concat("Cause: ", exceptionOrNull9.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull9))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 9:
                Result result10 = (Result) obj;
                Throwable exceptionOrNull10 = Result.exceptionOrNull_impl(result10.unbox_impl());
                if (exceptionOrNull10 != null) {
                    this.$callback.reply(exceptionOrNull10 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull10).code, ((CodedException) exceptionOrNull10).message, ((CodedException) exceptionOrNull10).details}) : Lists.listOf(new String[]{exceptionOrNull10.getClass().getSimpleName(), exceptionOrNull10.toString(), Strings.concat("Cause: ", exceptionOrNull10.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull10))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 10:
                Result result11 = (Result) obj;
                Throwable exceptionOrNull11 = Result.exceptionOrNull_impl(result11.unbox_impl());
                if (exceptionOrNull11 != null) {
                    this.$callback.reply(exceptionOrNull11 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull11).code, ((CodedException) exceptionOrNull11).message, ((CodedException) exceptionOrNull11).details}) : Lists.listOf(new String[]{exceptionOrNull11.getClass().getSimpleName(), exceptionOrNull11.toString(), Strings.concat("Cause: ", exceptionOrNull11.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull11))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 11:
                Result result12 = (Result) obj;
                Throwable exceptionOrNull12 = Result.exceptionOrNull_impl(result12.unbox_impl());
                if (exceptionOrNull12 != null) {
                    this.$callback.reply(exceptionOrNull12 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull12).code, ((CodedException) exceptionOrNull12).message, ((CodedException) exceptionOrNull12).details}) : Lists.listOf(new String[]{exceptionOrNull12.getClass().getSimpleName(), exceptionOrNull12.toString(), Strings.concat("Cause: ", exceptionOrNull12.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull12))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            // Variant 12 forwards a List exactly as variant 5 does. The element types are again
            // left unchecked.
            case 12:
                Result result13 = (Result) obj;
                Throwable exceptionOrNull13 = Result.exceptionOrNull_impl(result13.unbox_impl());
                if (exceptionOrNull13 != null) {
                    this.$callback.reply(exceptionOrNull13 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull13).code, ((CodedException) exceptionOrNull13).message, ((CodedException) exceptionOrNull13).details}) : Lists.listOf(new String[]{exceptionOrNull13.getClass().getSimpleName(), exceptionOrNull13.toString(), Strings.concat("Cause: ", exceptionOrNull13.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull13))}));
                } else {
                    Object obj7 = result13.unbox_impl();
                    BasicMessageChannel.Reply reply6 = this.$callback;
                    if (Result.isFailure_impl(obj7)) {
                        obj7 = null;
                    }
                    reply6.reply(Lists.singletonListOf((List) obj7));
                }
                return Unit.INSTANCE;
            case 13:
                Result result14 = (Result) obj;
                Throwable exceptionOrNull14 = Result.exceptionOrNull_impl(result14.unbox_impl());
                if (exceptionOrNull14 != null) {
                    this.$callback.reply(exceptionOrNull14 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull14).code, ((CodedException) exceptionOrNull14).message, ((CodedException) exceptionOrNull14).details}) : Lists.listOf(new String[]{exceptionOrNull14.getClass().getSimpleName(), exceptionOrNull14.toString(), Strings.concat("Cause: ", exceptionOrNull14.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull14))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            // Variant 14 forwards a Double. The cast requires a boxed Double, so a payload boxed
            // as Float or Integer, such as 2 rather than 2.0, throws instead of widening. A Result
            // wrapping 2.5 replies with a list holding 2.5.
            case 14:
                Result result15 = (Result) obj;
                Throwable exceptionOrNull15 = Result.exceptionOrNull_impl(result15.unbox_impl());
                if (exceptionOrNull15 != null) {
                    this.$callback.reply(exceptionOrNull15 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull15).code, ((CodedException) exceptionOrNull15).message, ((CodedException) exceptionOrNull15).details}) : Lists.listOf(new String[]{exceptionOrNull15.getClass().getSimpleName(), exceptionOrNull15.toString(), Strings.concat("Cause: ", exceptionOrNull15.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull15))}));
                } else {
                    Object obj8 = result15.unbox_impl();
                    BasicMessageChannel.Reply reply7 = this.$callback;
                    if (Result.isFailure_impl(obj8)) {
                        obj8 = null;
                    }
                    reply7.reply(Lists.singletonListOf((Double) obj8));
                }
                return Unit.INSTANCE;
            case 15:
                Result result16 = (Result) obj;
                Throwable exceptionOrNull16 = Result.exceptionOrNull_impl(result16.unbox_impl());
                if (exceptionOrNull16 != null) {
                    this.$callback.reply(exceptionOrNull16 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull16).code, ((CodedException) exceptionOrNull16).message, ((CodedException) exceptionOrNull16).details}) : Lists.listOf(new String[]{exceptionOrNull16.getClass().getSimpleName(), exceptionOrNull16.toString(), Strings.concat("Cause: ", exceptionOrNull16.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull16))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            // Variants 15 through 19 ignore the payload on success, as variant 0 does.
            case 16:
                Result result17 = (Result) obj;
                Throwable exceptionOrNull17 = Result.exceptionOrNull_impl(result17.unbox_impl());
                if (exceptionOrNull17 != null) {
                    this.$callback.reply(exceptionOrNull17 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull17).code, ((CodedException) exceptionOrNull17).message, ((CodedException) exceptionOrNull17).details}) : Lists.listOf(new String[]{exceptionOrNull17.getClass().getSimpleName(), exceptionOrNull17.toString(), Strings.concat("Cause: ", exceptionOrNull17.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull17))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 17:
                Result result18 = (Result) obj;
                Throwable exceptionOrNull18 = Result.exceptionOrNull_impl(result18.unbox_impl());
                if (exceptionOrNull18 != null) {
                    this.$callback.reply(exceptionOrNull18 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull18).code, ((CodedException) exceptionOrNull18).message, ((CodedException) exceptionOrNull18).details}) : Lists.listOf(new String[]{exceptionOrNull18.getClass().getSimpleName(), exceptionOrNull18.toString(), Strings.concat("Cause: ", exceptionOrNull18.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull18))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 18:
                Result result19 = (Result) obj;
                Throwable exceptionOrNull19 = Result.exceptionOrNull_impl(result19.unbox_impl());
                if (exceptionOrNull19 != null) {
                    this.$callback.reply(exceptionOrNull19 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull19).code, ((CodedException) exceptionOrNull19).message, ((CodedException) exceptionOrNull19).details}) : Lists.listOf(new String[]{exceptionOrNull19.getClass().getSimpleName(), exceptionOrNull19.toString(), Strings.concat("Cause: ", exceptionOrNull19.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull19))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 19:
                Result result20 = (Result) obj;
                Throwable exceptionOrNull20 = Result.exceptionOrNull_impl(result20.unbox_impl());
                if (exceptionOrNull20 != null) {
                    this.$callback.reply(exceptionOrNull20 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull20).code, ((CodedException) exceptionOrNull20).message, ((CodedException) exceptionOrNull20).details}) : Lists.listOf(new String[]{exceptionOrNull20.getClass().getSimpleName(), exceptionOrNull20.toString(), Strings.concat("Cause: ", exceptionOrNull20.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull20))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            // Variant 20 forwards a CameraPositionValue. The failure encoding above is identical
            // to the other variants.
            case 20:
                Result result21 = (Result) obj;
                Throwable exceptionOrNull21 = Result.exceptionOrNull_impl(result21.unbox_impl());
                if (exceptionOrNull21 != null) {
                    this.$callback.reply(exceptionOrNull21 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull21).code, ((CodedException) exceptionOrNull21).message, ((CodedException) exceptionOrNull21).details}) : Lists.listOf(new String[]{exceptionOrNull21.getClass().getSimpleName(), exceptionOrNull21.toString(), Strings.concat("Cause: ", exceptionOrNull21.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull21))}));
                } else {
                    Object obj9 = result21.unbox_impl();
                    BasicMessageChannel.Reply reply8 = this.$callback;
                    if (Result.isFailure_impl(obj9)) {
                        obj9 = null;
                    }
                    // Must be a CameraPositionValue or null. The object itself is placed in the
                    // list, so how it is written out is left to the channel's codec.
                    reply8.reply(Lists.singletonListOf((CameraPositionValue) obj9));
                }
                return Unit.INSTANCE;
            // Variants 21 through 27 ignore the payload on success and reply with a list holding
            // null.
            case 21:
                Result result22 = (Result) obj;
                Throwable exceptionOrNull22 = Result.exceptionOrNull_impl(result22.unbox_impl());
                if (exceptionOrNull22 != null) {
                    this.$callback.reply(exceptionOrNull22 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull22).code, ((CodedException) exceptionOrNull22).message, ((CodedException) exceptionOrNull22).details}) : Lists.listOf(new String[]{exceptionOrNull22.getClass().getSimpleName(), exceptionOrNull22.toString(), Strings.concat("Cause: ", exceptionOrNull22.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull22))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 22:
                Result result23 = (Result) obj;
                Throwable exceptionOrNull23 = Result.exceptionOrNull_impl(result23.unbox_impl());
                if (exceptionOrNull23 != null) {
                    this.$callback.reply(exceptionOrNull23 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull23).code, ((CodedException) exceptionOrNull23).message, ((CodedException) exceptionOrNull23).details}) : Lists.listOf(new String[]{exceptionOrNull23.getClass().getSimpleName(), exceptionOrNull23.toString(), Strings.concat("Cause: ", exceptionOrNull23.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull23))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 23:
                Result result24 = (Result) obj;
                Throwable exceptionOrNull24 = Result.exceptionOrNull_impl(result24.unbox_impl());
                if (exceptionOrNull24 != null) {
                    this.$callback.reply(exceptionOrNull24 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull24).code, ((CodedException) exceptionOrNull24).message, ((CodedException) exceptionOrNull24).details}) : Lists.listOf(new String[]{exceptionOrNull24.getClass().getSimpleName(), exceptionOrNull24.toString(), Strings.concat("Cause: ", exceptionOrNull24.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull24))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 24:
                Result result25 = (Result) obj;
                Throwable exceptionOrNull25 = Result.exceptionOrNull_impl(result25.unbox_impl());
                if (exceptionOrNull25 != null) {
                    this.$callback.reply(exceptionOrNull25 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull25).code, ((CodedException) exceptionOrNull25).message, ((CodedException) exceptionOrNull25).details}) : Lists.listOf(new String[]{exceptionOrNull25.getClass().getSimpleName(), exceptionOrNull25.toString(), Strings.concat("Cause: ", exceptionOrNull25.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull25))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 25:
                Result result26 = (Result) obj;
                Throwable exceptionOrNull26 = Result.exceptionOrNull_impl(result26.unbox_impl());
                if (exceptionOrNull26 != null) {
                    this.$callback.reply(exceptionOrNull26 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull26).code, ((CodedException) exceptionOrNull26).message, ((CodedException) exceptionOrNull26).details}) : Lists.listOf(new String[]{exceptionOrNull26.getClass().getSimpleName(), exceptionOrNull26.toString(), Strings.concat("Cause: ", exceptionOrNull26.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull26))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 26:
                Result result27 = (Result) obj;
                Throwable exceptionOrNull27 = Result.exceptionOrNull_impl(result27.unbox_impl());
                if (exceptionOrNull27 != null) {
                    this.$callback.reply(exceptionOrNull27 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull27).code, ((CodedException) exceptionOrNull27).message, ((CodedException) exceptionOrNull27).details}) : Lists.listOf(new String[]{exceptionOrNull27.getClass().getSimpleName(), exceptionOrNull27.toString(), Strings.concat("Cause: ", exceptionOrNull27.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull27))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            case 27:
                Result result28 = (Result) obj;
                Throwable exceptionOrNull28 = Result.exceptionOrNull_impl(result28.unbox_impl());
                if (exceptionOrNull28 != null) {
                    this.$callback.reply(exceptionOrNull28 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull28).code, ((CodedException) exceptionOrNull28).message, ((CodedException) exceptionOrNull28).details}) : Lists.listOf(new String[]{exceptionOrNull28.getClass().getSimpleName(), exceptionOrNull28.toString(), Strings.concat("Cause: ", exceptionOrNull28.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull28))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                return Unit.INSTANCE;
            // Variant 28 is the last typed variant and forwards a Boolean like variants 1 and 6.
            case 28:
                Result result29 = (Result) obj;
                Throwable exceptionOrNull29 = Result.exceptionOrNull_impl(result29.unbox_impl());
                if (exceptionOrNull29 != null) {
                    this.$callback.reply(exceptionOrNull29 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull29).code, ((CodedException) exceptionOrNull29).message, ((CodedException) exceptionOrNull29).details}) : Lists.listOf(new String[]{exceptionOrNull29.getClass().getSimpleName(), exceptionOrNull29.toString(), Strings.concat("Cause: ", exceptionOrNull29.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull29))}));
                } else {
                    Object obj10 = result29.unbox_impl();
                    BasicMessageChannel.Reply reply9 = this.$callback;
                    if (Result.isFailure_impl(obj10)) {
                        obj10 = null;
                    }
                    reply9.reply(Lists.singletonListOf((Boolean) obj10));
                }
                return Unit.INSTANCE;
            // The default branch catches every variant without a case, including negative numbers
            // and anything above 28. It encodes success the unit way, so an unknown variant never
            // throws because of its number and still sends a reply.
            default:
                Result result30 = (Result) obj;
                Throwable exceptionOrNull30 = Result.exceptionOrNull_impl(result30.unbox_impl());
                if (exceptionOrNull30 != null) {
                    this.$callback.reply(exceptionOrNull30 instanceof CodedException ? Lists.listOf(new Object[]{((CodedException) exceptionOrNull30).code, ((CodedException) exceptionOrNull30).message, ((CodedException) exceptionOrNull30).details}) : Lists.listOf(new String[]{exceptionOrNull30.getClass().getSimpleName(), exceptionOrNull30.toString(), Strings.concat("Cause: ", exceptionOrNull30.getCause(), ", Stacktrace: ", Log.getStackTraceString(exceptionOrNull30))}));
                } else {
                    this.$callback.reply(Lists.singletonListOf(null));
                }
                // Every path through invoke ends by returning Unit.INSTANCE after exactly one
                // reply call, so callers can rely on the reply having been sent when invoke
                // returns normally.
                return Unit.INSTANCE;
        }
    }
}
