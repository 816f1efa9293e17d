/*
 * A message is handled in one pass. The branch for kind checks that reply is present, unpacks the
 * argument list by position and casts each element, and only then creates the reply wrapper and
 * the task. Branches reach the impl in one of three ways: runWithReply with the wrapper and the
 * task, runWithResult with a OnceResult that pairs the wrapper with a converter or decoder, or the
 * static runWithResultStatic. A decoding failure throws out of onMessage before the impl is
 * called. Apart from the shared instances in cases 9 and 10, each object a branch creates is new
 * for every message.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Decodes one kind of channel message and forwards it to api. kind is fixed at construction, and
 * any value outside 0 to 18 runs the default branch.
 */
public final class StyleApiMessageHandler implements BasicMessageChannel.MessageHandler {

    /**
     * Picks the switch branch in onMessage. It never changes after construction, so one handler
     * always decodes the same message shape.
     */
    public final int kind;

    public final ChannelApi api;

    /**
     * Every branch casts api to ChannelHandlerImpl, so any other ChannelApi fails with
     * ClassCastException on the first message.
     */
    public StyleApiMessageHandler(ChannelApi channelApi, int kind) {
        this.kind = kind;
        api = channelApi;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Both fields are copied to locals, so every branch reads one kind and one api for the
        // whole message.
        int kind = this.kind;
        ChannelApi channelApi = api;
        // Each case ends with break, so no branch falls through into the decoding of the next one.
        switch (kind) {
            case 0: {
                // getClass() only null-checks: a missing reply throws NullPointerException before
                // any argument is read. The same call on each argument rejects nulls.
                reply.getClass();
                // Arguments come as a positional list. A shorter list throws
                // IndexOutOfBoundsException, and an element of another type throws
                // ClassCastException at its cast.
                List<Object> outer = (List) message;
                // For the message ["visibility", "\"none\""], propertyName is "visibility" and
                // valueJson is the second text. Elements past index 1 are never read and are
                // ignored.
                Object o = outer.get(0);
                o.getClass();
                String propertyName = (String) o;
                Object o2 = outer.get(1);
                o2.getClass();
                String valueJson = (String) o2;
                // Built only after both arguments decode, so a malformed message throws before any
                // wrapper or task exists.
                ResultReplyHandler replyHandler = new ResultReplyHandler(reply, 15);
                ChannelHandlerImpl impl5 = (ChannelHandlerImpl) channelApi;
                // runWithReply takes the reply wrapper and the request together. Other branches
                // use runWithResult, where OnceResult pairs the reply wrapper with a converter.
                impl5.runWithReply(replyHandler, new TwoTextArgumentTask(impl5, propertyName, valueJson, 7));
                break;
            }
            case 1: {
                // Takes no arguments, so the message is never read and may be anything.
                reply.getClass();
                ResultReplyForwarder replyHandler2 = new ResultReplyForwarder(reply, 9);
                ChannelHandlerImpl impl2 = (ChannelHandlerImpl) channelApi;
                // The converter and the reply wrapper are joined in one OnceResult, and the task
                // is built without the reply, holding only impl2 and its number.
                Converter converter = new Converter(16);
                NoArgumentTask task = new NoArgumentTask(impl2, 7);
                OnceResult resultHandler = new OnceResult(replyHandler2, converter);
                impl2.runWithResult(resultHandler, task);
                break;
            }
            case 2: {
                reply.getClass();
                // Only element 0 is read here, so a list with further elements still passes.
                Object o = ((List) message).get(0);
                o.getClass();
                // Any non-null value other than a ParamTypeA throws ClassCastException here.
                ParamTypeA options = (ParamTypeA) o;
                ResultReplyForwarder replyHandler = new ResultReplyForwarder(reply, 8);
                ChannelHandlerImpl impl = (ChannelHandlerImpl) channelApi;
                // The decoded options reach the impl only inside CapturingFunction, built with the
                // number 2. runWithReply takes it with the wrapper, and no converter is made.
                impl.runWithReply(replyHandler, new CapturingFunction(2, impl, options));
                break;
            }
            case 3: {
                reply.getClass();
                List<Object> outer = (List) message;
                Object o = outer.get(0);
                o.getClass();
                String layerId = (String) o;
                Object o2 = outer.get(1);
                o2.getClass();
                // Unboxing to boolean needs a Boolean element; null was already rejected above.
                boolean visible = (Boolean) o2;
                ResultReplyForwarder replyHandler2 = new ResultReplyForwarder(reply, 25);
                ChannelHandlerImpl impl2 = (ChannelHandlerImpl) channelApi;
                // For ["roads", false] this builds ValueAndFlagTask(impl2, "roads", false, 0).
                // Cases 4 and 15 reuse this task class with other argument types and last values 2
                // and 1.
                ValueAndFlagTask callbackToFuture = new ValueAndFlagTask(impl2, layerId, visible, 0);
                impl2.runWithReply(replyHandler2, callbackToFuture);
                break;
            }
            case 4: {
                reply.getClass();
                List<Object> outer = (List) message;
                Object o = outer.get(0);
                o.getClass();
                // Only the outer cast is checked, so the element types of this list are not
                // verified here.
                List<String> items = (List) o;
                Object o2 = outer.get(1);
                o2.getClass();
                boolean retry = (Boolean) o2;
                // CallReplyHandler is used only here and in case 18, and both pair it with a
                // Converter through runWithResult.
                CallReplyHandler replyHandler = new CallReplyHandler(reply, 19);
                ChannelHandlerImpl impl = (ChannelHandlerImpl) channelApi;
                Converter converter = new Converter(23);
                ValueAndFlagTask callbackToFuture = new ValueAndFlagTask(impl, items, retry, 2);
                // Unlike case 3, this ValueAndFlagTask is answered through the OnceResult wrapper
                // and not through the reply wrapper alone.
                impl.runWithResult(new OnceResult(replyHandler, converter), callbackToFuture);
                break;
            }
            case 5: {
                reply.getClass();
                ResultReplyForwarder replyHandler = new ResultReplyForwarder(reply, 19);
                ChannelHandlerImpl impl4 = (ChannelHandlerImpl) channelApi;
                // Cases 5 and 16 build the same Decoder(7). They differ only in the reply wrapper
                // number, 19 against 12, and the NoArgumentTask number, 5 against 10.
                Decoder decoder = new Decoder(7);
                NoArgumentTask taskToCallback = new NoArgumentTask(impl4, 5);
                OnceResult resultHandler = new OnceResult(replyHandler, decoder);
                // Goes through the static runWithResultStatic instead of an instance method; case
                // 16 does the same.
                ChannelHandlerImpl.runWithResultStatic(resultHandler, taskToCallback);
                break;
            }
            case 6: {
                reply.getClass();
                List<Object> outer = (List) message;
                Object o = outer.get(0);
                o.getClass();
                String layerId = (String) o;
                Object o2 = outer.get(1);
                o2.getClass();
                // Both numbers must arrive as Double. An Integer element fails the cast instead of
                // widening.
                double minZoom = (Double) o2;
                // Element 2 is also read, so this branch needs at least three items. For ["water",
                // 4.0, 16.0], minZoom is 4.0 and maxZoom is 16.0, and no check here compares the
                // two.
                Object o3 = outer.get(2);
                o3.getClass();
                double maxZoom = (Double) o3;
                ResultReplyForwarder replyHandler2 = new ResultReplyForwarder(reply, 17);
                ChannelHandlerImpl impl3 = (ChannelHandlerImpl) channelApi;
                LayerZoomRangeTask callbackToFuture = new LayerZoomRangeTask(impl3, layerId, minZoom, maxZoom);
                impl3.runWithReply(replyHandler2, callbackToFuture);
                break;
            }
            case 7: {
                reply.getClass();
                Object o = ((List) message).get(0);
                o.getClass();
                // Cases 7, 11, 12, 13 and 17 each read one text into a TextArgumentTask. Their
                // trailing numbers, 2, 7, 5, 4 and 1, are what set them apart.
                String id = (String) o;
                ResultReplyForwarder replyHandler2 = new ResultReplyForwarder(reply, 20);
                ChannelHandlerImpl impl2 = (ChannelHandlerImpl) channelApi;
                TextArgumentTask taskToFuture = new TextArgumentTask(impl2, id, 2);
                Converter converter = new Converter(6);
                OnceResult resultHandler = new OnceResult(replyHandler2, converter);
                // Answered through OnceResult with Converter(6). Cases 13 and 17 send their
                // TextArgumentTask through runWithReply with no converter.
                impl2.runWithResult(resultHandler, taskToFuture);
                break;
            }
            case 8: {
                reply.getClass();
                List<Object> outer = (List) message;
                // Unlike the other branches, width and height are not null-checked, so a null element
                // reaches AsyncReplyTask unchanged. A non-Long element throws ClassCastException.
                Long width = (Long) outer.get(0);
                Long height = (Long) outer.get(1);
                ResultReplyHandler replyHandler = new ResultReplyHandler(reply, 3);
                ChannelHandlerImpl impl = (ChannelHandlerImpl) channelApi;
                Converter converter = new Converter(9);
                // For [1024L, 768L], the task gets width 1024 and height 768, both still boxed as
                // Long, together with the number 0.
                AsyncReplyTask requestTask = new AsyncReplyTask(impl, width, height, 0);
                OnceResult resultHandler = new OnceResult(replyHandler, converter);
                impl.runWithResult(resultHandler, requestTask);
                break;
            }
            case 9: {
                reply.getClass();
                ResultReplyForwarder replyHandler2 = new ResultReplyForwarder(reply, 1);
                ChannelHandlerImpl impl5 = (ChannelHandlerImpl) channelApi;
                // Uses a shared singleton instead of a new converter; case 10 does the same with
                // ListCastMapper.
                StringsFunctionReference functionReference = StringsFunctionReference.INSTANCE;
                // Apart from the singleton, this is the same no-argument shape as case 1: a fresh
                // reply wrapper and a fresh NoArgumentTask joined in a OnceResult.
                NoArgumentTask taskToCallback = new NoArgumentTask(impl5, 3);
                OnceResult resultHandler = new OnceResult(replyHandler2, functionReference);
                impl5.runWithResult(resultHandler, taskToCallback);
                break;
            }
            case 10: {
                reply.getClass();
                ResultReplyHandler replyHandler2 = new ResultReplyHandler(reply, 5);
                ChannelHandlerImpl impl3 = (ChannelHandlerImpl) channelApi;
                ListCastMapper constantCodec = ListCastMapper.INSTANCE;
                // The same NoArgumentTask class as case 9, set apart only by the number 9 against
                // 3.
                NoArgumentTask taskToFuture = new NoArgumentTask(impl3, 9);
                OnceResult resultHandler = new OnceResult(replyHandler2, constantCodec);
                impl3.runWithResult(resultHandler, taskToFuture);
                break;
            }
            case 11: {
                reply.getClass();
                Object o = ((List) message).get(0);
                o.getClass();
                String id = (String) o;
                ResultReplyForwarder replyHandler13 = new ResultReplyForwarder(reply, 3);
                ChannelHandlerImpl impl6 = (ChannelHandlerImpl) channelApi;
                Converter converter = new Converter(25);
                // Decoded like case 7, but with a different reply wrapper, Converter(25) and task
                // number 7.
                TextArgumentTask requestTask = new TextArgumentTask(impl6, id, 7);
                OnceResult resultHandler = new OnceResult(replyHandler13, converter);
                impl6.runWithResult(resultHandler, requestTask);
                break;
            }
            case 12: {
                reply.getClass();
                Object o = ((List) message).get(0);
                o.getClass();
                String propertyName = (String) o;
                ResultReplyForwarder replyHandler8 = new ResultReplyForwarder(reply, 27);
                ChannelHandlerImpl impl2 = (ChannelHandlerImpl) channelApi;
                Converter converter = new Converter(22);
                // The same single-text shape as cases 7 and 11. Here the text goes in as
                // propertyName with Converter(22) and task number 5.
                TextArgumentTask requestTask = new TextArgumentTask(impl2, propertyName, 5);
                OnceResult resultHandler = new OnceResult(replyHandler8, converter);
                impl2.runWithResult(resultHandler, requestTask);
                break;
            }
            case 13: {
                reply.getClass();
                Object o = ((List) message).get(0);
                o.getClass();
                String jsonContent = (String) o;
                ResultReplyHandler replyHandler9 = new ResultReplyHandler(reply, 10);
                ChannelHandlerImpl impl2 = (ChannelHandlerImpl) channelApi;
                // No converter here: ResultReplyHandler goes straight to runWithReply together
                // with TextArgumentTask number 4.
                TextArgumentTask taskToFuture = new TextArgumentTask(impl2, jsonContent, 4);
                impl2.runWithReply(replyHandler9, taskToFuture);
                break;
            }
            case 14: {
                reply.getClass();
                ResultReplyHandler replyHandler7 = new ResultReplyHandler(reply, 16);
                ChannelHandlerImpl impl = (ChannelHandlerImpl) channelApi;
                // Takes no arguments like case 1, but goes through runWithReply, so no converter
                // is built.
                NoArgumentTask taskToFuture = new NoArgumentTask(impl, 1);
                impl.runWithReply(replyHandler7, taskToFuture);
                break;
            }
            case 15: {
                reply.getClass();
                List<Object> outer = (List) message;
                Object o = outer.get(0);
                o.getClass();
                // The first element must already be a Padding object when it arrives. A list or
                // map in its place throws ClassCastException.
                Padding insets = (Padding) o;
                Object o2 = outer.get(1);
                o2.getClass();
                boolean retry = (Boolean) o2;
                ResultReplyHandler replyHandler2 = new ResultReplyHandler(reply, 18);
                ChannelHandlerImpl impl = (ChannelHandlerImpl) channelApi;
                // The same ValueAndFlagTask class as cases 3 and 4, here with a Padding and the
                // last number 1, sent through runWithReply.
                ValueAndFlagTask callbackToFuture = new ValueAndFlagTask(impl, insets, retry, 1);
                impl.runWithReply(replyHandler2, callbackToFuture);
                break;
            }
            case 16: {
                reply.getClass();
                ResultReplyForwarder replyHandler2 = new ResultReplyForwarder(reply, 12);
                ChannelHandlerImpl impl3 = (ChannelHandlerImpl) channelApi;
                Decoder decoder = new Decoder(7);
                NoArgumentTask taskToCallback = new NoArgumentTask(impl3, 10);
                OnceResult resultHandler = new OnceResult(replyHandler2, decoder);
                ChannelHandlerImpl.runWithResultStatic(resultHandler, taskToCallback);
                break;
            }
            case 17: {
                reply.getClass();
                Object o = ((List) message).get(0);
                o.getClass();
                String layerId = (String) o;
                ResultReplyHandler replyHandler8 = new ResultReplyHandler(reply, 4);
                ChannelHandlerImpl impl2 = (ChannelHandlerImpl) channelApi;
                // Like case 13, this reads one text and uses runWithReply with no converter; only
                // the wrapper number 4 and the task number 1 differ.
                TextArgumentTask taskToFuture = new TextArgumentTask(impl2, layerId, 1);
                impl2.runWithReply(replyHandler8, taskToFuture);
                break;
            }
            case 18: {
                reply.getClass();
                List<Object> outer = (List) message;
                Object o = outer.get(0);
                o.getClass();
                // The update may be any CameraChange, such as a ScrollBy. For [ScrollBy(10.0,
                // -5.0), 300L, null], the task gets that move, durationMs 300 and a null easing.
                CameraChange update = (CameraChange) o;
                // Only the first argument must be non-null. durationMs and easing pass on even when
                // null.
                Long durationMs = (Long) outer.get(1);
                Easing easing = (Easing) outer.get(2);
                CallReplyHandler replyHandler = new CallReplyHandler(reply, 28);
                ChannelHandlerImpl impl = (ChannelHandlerImpl) channelApi;
                Converter converter = new Converter(19);
                // ThreeArgumentTask takes all three values plus the number 2, and is answered
                // through OnceResult with Converter(19).
                ThreeArgumentTask requestTask = new ThreeArgumentTask(impl, update, durationMs, easing, 2);
                OnceResult resultHandler = new OnceResult(replyHandler, converter);
                impl.runWithResult(resultHandler, requestTask);
                break;
            }
            // Reached by every kind not listed, so an unexpected kind runs this request instead of
            // failing.
            default: {
                reply.getClass();
                ResultReplyHandler replyHandler7 = new ResultReplyHandler(reply, 20);
                ChannelHandlerImpl impl2 = (ChannelHandlerImpl) channelApi;
                // Decoder(0) appears only in this branch. Cases 5 and 16 use Decoder(7) and go
                // through runWithResultStatic, not the instance method used here.
                Decoder decoder = new Decoder(0);
                NoArgumentTask taskToCallback = new NoArgumentTask(impl2, 13);
                OnceResult resultHandler = new OnceResult(replyHandler7, decoder);
                impl2.runWithResult(resultHandler, taskToCallback);
                break;
            }
        }
    }
}
