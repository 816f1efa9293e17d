/*
 * Routes each incoming channel message to one host-side operation chosen by a fixed kind number.
 * Each instance is bound to one kind and one api object at construction, and onMessage unpacks the
 * message's positional arguments, wraps the channel reply in a callback object and builds a task.
 * The api is cast to ChannelHandlerImpl, which runs the task in one of three ways:
 * runTaskWithResult with a OnceResult pairing the callback and a mapper, runTask with just the
 * callback, or runKeyedTask with a string key. Kind 10 instead queues its callback on the
 * handler's pendingResults list and posts work to the handler's executor itself.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Both fields are final and onMessage reads no other instance state, so one instance can serve any
 * number of messages of its kind.
 */
public final class ChannelMessageHandler implements BasicMessageChannel.MessageHandler {
    /**
     * Selects the switch case in onMessage; values 0 through 28 have their own case, and every
     * other value, negative ones included, falls to the default case.
     */
    public final int kind;
    /**
     * Declared as ChannelApi, but every case casts it to ChannelHandlerImpl, so any other
     * implementation makes onMessage throw ClassCastException.
     */
    public final ChannelApi api;

    /**
     * Takes the api first and the kind second, the reverse of the field order.
     */
    public ChannelMessageHandler(ChannelApi api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects [sourceId, data], both strings; kinds 1 and 3 use the same
                // two-string shape and differ only in callback class, mapper and the trailing
                // number given to TwoTextArgumentTask.
                List args = (List) message;
                String sourceId = (String) args.get(0);
                String data = (String) args.get(1);
                CallReplyHandler callback = new CallReplyHandler(reply, 21);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(10);
                TwoTextArgumentTask task = new TwoTextArgumentTask(handler, sourceId, data, 2);
                // runTaskWithResult receives the task and a OnceResult bundling the callback with
                // the mapper; the runTask path used by other kinds passes the callback alone, with
                // no mapper.
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 1: {
                List args = (List) message;
                String sourceId = (String) args.get(0);
                String url = (String) args.get(1);
                ResultReplyHandler callback = new ResultReplyHandler(reply, 6);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(21);
                TwoTextArgumentTask task = new TwoTextArgumentTask(handler, sourceId, url, 3);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 2: {
                // Kind 2 sends a single Operation object as the only list element.
                Operation operation = (Operation) ((List) message).get(0);
                CallReplyHandler callback = new CallReplyHandler(reply, 1);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(17);
                // CapturingFunctionTask takes its number first, unlike TwoTextArgumentTask, which
                // takes it last.
                CapturingFunctionTask task = new CapturingFunctionTask(5, handler, operation);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 3: {
                List args = (List) message;
                String sourceId = (String) args.get(0);
                String data = (String) args.get(1);
                CallReplyHandler callback = new CallReplyHandler(reply, 22);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(28);
                TwoTextArgumentTask task = new TwoTextArgumentTask(handler, sourceId, data, 8);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 4: {
                // Kind 4 takes no arguments and ignores the message entirely.
                CallReplyHandler callback = new CallReplyHandler(reply, 3);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(14);
                NoArgumentTask task = new NoArgumentTask(handler, 6);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 5: {
                List args = (List) message;
                // Kind 5 expects a map and a list, passed on unchanged; it uses runTask, so no
                // mapper is involved.
                Map metadataById = (Map) args.get(0);
                List sourceIds = (List) args.get(1);
                CallReplyHandler callback = new CallReplyHandler(reply, 24);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                handler.runTask(callback, new CapturingFunctionTask(handler, metadataById, sourceIds));
                return;
            }
            case 6: {
                CallReplyHandler callback = new CallReplyHandler(reply, 0);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                IdentityMapper mapper = IdentityMapper.INSTANCE;
                // Kind 6 uses ReplyValueConverter as the task itself, built with the handler,
                // while the mapper is the shared IdentityMapper; in other kinds
                // ReplyValueConverter is built with only a number and serves as the mapper.
                ReplyValueConverter task = new ReplyValueConverter(handler, 26);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 7: {
                List args = (List) message;
                // Kind 7 expects [x, y, layerIds, filter]; x and y are unboxed and so must be
                // non-null Doubles, while layerIds and filter are passed to the task without any
                // check here.
                double x = (Double) args.get(0);
                double y = (Double) args.get(1);
                List layerIds = (List) args.get(2);
                String filter = (String) args.get(3);
                ResultReplyHandler callback = new ResultReplyHandler(reply, 12);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                // Kind 7 uses StringsFunction.stringsReference and kind 8 uses
                // StringsFunction.INSTANCE; they are separate fields, so swapping them changes
                // which mapper each kind gets.
                StringsFunction mapper = StringsFunction.stringsReference;
                QueryRenderedFeaturesTask task = new QueryRenderedFeaturesTask(handler, x, y, layerIds, filter);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 8: {
                List args = (List) message;
                // Kind 8 expects the rectangle as left, top, right, bottom at positions 0 to 3,
                // all non-null, then layerIds and filter; the values go to the task in this order
                // with no check that left is below right or top below bottom.
                double left = (Double) args.get(0);
                double top = (Double) args.get(1);
                double right = (Double) args.get(2);
                double bottom = (Double) args.get(3);
                List layerIds = (List) args.get(4);
                String filter = (String) args.get(5);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 13);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                StringsFunction mapper = StringsFunction.INSTANCE;
                QueryRenderedFeaturesInRectTask task = new QueryRenderedFeaturesInRectTask(handler, left, top, right, bottom, layerIds, filter);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 9: {
                List args = (List) message;
                // Kind 9 takes three strings and, like kinds 7 and 8, replies through a strings
                // mapper, here StringsMapper.INSTANCE.
                String sourceId = (String) args.get(0);
                String sourceLayer = (String) args.get(1);
                String filter = (String) args.get(2);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 18);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                StringsMapper mapper = StringsMapper.INSTANCE;
                ThreeArgumentTask task = new ThreeArgumentTask(handler, sourceId, sourceLayer, filter, 1);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 10: {
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 14);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                // pendingResults lives on the handler and is shared by every kind-10 message; the
                // size is checked right after the add, so the caller that finds the list empty
                // sees a size of 1.
                ArrayList pending = handler.pendingResults;
                // Decoder(7) is the mapper stored with this callback; this case calls neither
                // runTask nor runTaskWithResult, and the callback is only stored in the list.
                pending.add(new OnceResult(callback, new Decoder(7)));
                // Only the first waiting callback starts the work; later ones share its result.
                if (pending.size() == 1) {
                    // post is static and takes the handler's executor as an explicit argument.
                    ChannelHandlerImpl.post(handler.executor, new NoArgumentTask(handler, 12));
                }
                return;
            }
            case 11: {
                List args = (List) message;
                String resourceUrl = (String) args.get(0);
                // maxReqs must be a non-null Long; kinds 11 and 12 both build TextAndNumberTask
                // and are told apart by its last number, 0 and 1.
                long maxReqs = (Long) args.get(1);
                CallReplyHandler callback = new CallReplyHandler(reply, 27);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(8);
                TextAndNumberTask task = new TextAndNumberTask(handler, resourceUrl, maxReqs, 0);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 12: {
                List args = (List) message;
                String key = (String) args.get(0);
                long version = (Long) args.get(1);
                CallReplyHandler callback = new CallReplyHandler(reply, 2);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                // Kind 12 replies through PassThroughMapper.INSTANCE rather than a
                // ReplyValueConverter.
                PassThroughMapper mapper = PassThroughMapper.INSTANCE;
                TextAndNumberTask task = new TextAndNumberTask(handler, key, version, 1);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 13: {
                List args = (List) message;
                String key = (String) args.get(0);
                long version = (Long) args.get(1);
                // Kind 13 needs a string and then three non-null Longs, in the order key, version,
                // mbyte, mRequest, which is also the order the task receives them.
                long mbyte = (Long) args.get(2);
                long mRequest = (Long) args.get(3);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 16);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ListMapper mapper = ListMapper.INSTANCE;
                TextAndThreeNumbersTask task = new TextAndThreeNumbersTask(handler, key, version, mbyte, mRequest);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 14: {
                List args = (List) message;
                CameraChange update = (CameraChange) args.get(0);
                // timeoutSeconds stays boxed, so a null timeout reaches AsyncReplyTask unchanged.
                Long timeoutSeconds = (Long) args.get(1);
                CallReplyHandler callback = new CallReplyHandler(reply, 23);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(7);
                AsyncReplyTask task = new AsyncReplyTask(handler, update, timeoutSeconds);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 15: {
                ResultReplyHandler callback = new ResultReplyHandler(reply, 22);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                // Kinds 15 and 16 take no arguments and use runTask; they differ only in callback
                // class and the NoArgumentTask number, 2 and 0.
                handler.runTask(callback, new NoArgumentTask(handler, 2));
                return;
            }
            case 16: {
                CallReplyHandler callback = new CallReplyHandler(reply, 29);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                handler.runTask(callback, new NoArgumentTask(handler, 0));
                return;
            }
            case 17: {
                // Kinds 17 and 18 have the same shape as kind 4, apart from the callback class and
                // the numbers.
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 2);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(27);
                NoArgumentTask task = new NoArgumentTask(handler, 11);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 18: {
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 4);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(20);
                NoArgumentTask task = new NoArgumentTask(handler, 8);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 19: {
                List args = (List) message;
                String name = (String) args.get(0);
                // Kind 19 expects [name, bytes, length, sdf, pixelRatio]; length is sent
                // separately and is not compared with bytes.length here.
                byte[] bytes = (byte[]) args.get(1);
                long length = (Long) args.get(2);
                boolean sdf = (Boolean) args.get(3);
                // length and sdf are unboxed and must be non-null, while pixelRatio stays boxed and
                // may be null.
                Double pixelRatio = (Double) args.get(4);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 6);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                handler.runTask(callback, new AddImageTask(handler, name, bytes, length, sdf, pixelRatio));
                return;
            }
            case 20: {
                List args = (List) message;
                String sourceId = (String) args.get(0);
                byte[] bytes = (byte[]) args.get(1);
                long length = (Long) args.get(2);
                ImageCorners options = (ImageCorners) args.get(3);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 23);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                AddImageSourceTask sourceTask = new AddImageSourceTask(handler, sourceId, bytes, length, options);
                // AddImageSourceTask is not run directly. It is handed to StyleReadyTask together with
                // sourceId, and only the wrapper goes to runTask.
                handler.runTask(callback, new StyleReadyTask(handler, sourceId, sourceTask, 1));
                return;
            }
            case 21: {
                // Kind 21 reads one non-null Boolean; Decoder serves as the task here, built with
                // the handler and the flag, whereas kinds 10 and 24 use Decoder(int) as a mapper.
                boolean tracking = (Boolean) ((List) message).get(0);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 0);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                handler.runTask(callback, new Decoder(handler, tracking));
                return;
            }
            case 22: {
                List args = (List) message;
                String sourceId = (String) args.get(0);
                byte[] bytes = (byte[]) args.get(1);
                // length stays boxed and may be null.
                Long length = (Long) args.get(2);
                ImageCorners options = (ImageCorners) args.get(3);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 29);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                // Kind 22 builds StyleChangeTask with image arguments and the number 0; kind 27
                // builds the same class with layer arguments and 1.
                handler.runTask(callback, new StyleChangeTask(handler, sourceId, bytes, length, options, 0));
                return;
            }
            case 23: {
                List args = (List) message;
                // Kind 23 sends maxZoom first and minZoom second, and RangeTask receives them in
                // that order; a sender that swaps them swaps the bounds without any error here.
                double maxZoom = (Double) args.get(0);
                double minZoom = (Double) args.get(1);
                CallReplyHandler callback = new CallReplyHandler(reply, 20);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(29);
                RangeTask task = new RangeTask(handler, maxZoom, minZoom, 1);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 24: {
                // Kind 24 sends one double[] as the only element.
                double[] geometry = (double[]) ((List) message).get(0);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 22);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                Decoder mapper = new Decoder(1);
                CapturingFunctionTask task = new CapturingFunctionTask(9, handler, geometry);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 25: {
                // Kind 25 and the default case both send one string to TextArgumentTask, with the
                // numbers 3 and 0.
                String id = (String) ((List) message).get(0);
                ResultReplyHandler callback = new ResultReplyHandler(reply, 26);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                handler.runTask(callback, new TextArgumentTask(handler, id, 3));
                return;
            }
            case 26: {
                // Kind 26 sends one CameraChange, like the first argument of kind 14, but runs it
                // through CapturingFunctionTask with the number 6.
                CameraChange update = (CameraChange) ((List) message).get(0);
                ResultReplyForwarder callback = new ResultReplyForwarder(reply, 24);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                ReplyValueConverter mapper = new ReplyValueConverter(18);
                CapturingFunctionTask task = new CapturingFunctionTask(6, handler, update);
                handler.runTaskWithResult(new OnceResult(callback, mapper), task);
                return;
            }
            case 27: {
                List args = (List) message;
                String layerId = (String) args.get(0);
                String sourceId = (String) args.get(1);
                // The zoom bounds stay boxed, so null values pass through to the task.
                Double minZoom = (Double) args.get(2);
                Double maxZoom = (Double) args.get(3);
                CallReplyHandler callback = new CallReplyHandler(reply, 5);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                // Uses layerId as the key. Case 28 also keys by layerId, so both kinds share a key
                // when they name the same layer.
                handler.runKeyedTask(layerId, callback, new StyleChangeTask(handler, layerId, sourceId, minZoom, maxZoom, 1));
                return;
            }
            case 28: {
                List args = (List) message;
                String layerId = (String) args.get(0);
                String sourceId = (String) args.get(1);
                // sourceLayer at position 2 moves the zoom bounds to positions 3 and 4, one place
                // later than in kind 27.
                String sourceLayer = (String) args.get(2);
                // The zoom bounds stay boxed and may be null.
                Double minZoom = (Double) args.get(3);
                Double maxZoom = (Double) args.get(4);
                ResultReplyHandler callback = new ResultReplyHandler(reply, 21);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                handler.runKeyedTask(layerId, callback, new AddHeatmapLayerTask(handler, layerId, sourceId, sourceLayer, minZoom, maxZoom));
                return;
            }
            default: {
                // Every kind without its own case lands here, so an unlisted number behaves as
                // this kind and reads a single string.
                String geometry = (String) ((List) message).get(0);
                ResultReplyHandler callback = new ResultReplyHandler(reply, 8);
                ChannelHandlerImpl handler = (ChannelHandlerImpl) this.api;
                handler.runTask(callback, new TextArgumentTask(handler, geometry, 0));
                return;
            }
        }
    }
}
