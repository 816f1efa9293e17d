package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Handles one channel message for a task that no kind of ChannelMessageHandler or
 * StyleApiMessageHandler creates: the arguments, read by position, are handed on to the task, run
 * as StyleApiMessageHandler kind 0 runs its own. kind is the index in MapChannels.TASK_METHODS.
 */
public final class TaskMessageHandler implements BasicMessageChannel.MessageHandler {
    // addLayer's layer type names by LayerAddTask's layerType; any other name adds a fill layer.
    public static final List LAYER_TYPES = Arrays.asList("line", "fill-extrusion", "symbol", "circle");
    // TwoTextArgumentTask's kind for TASK_METHODS 1 to 5.
    private static final int[] GEOJSON_KINDS = {-1, 0, 1, 4, 5, 6};

    public final int kind;
    public final ChannelHandlerImpl api;

    public TaskMessageHandler(ChannelHandlerImpl api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List args = (List) message;
        ObjectFunction task;
        switch (kind) {
            case 0:
                task = new LayerAddTask(api, (String) args.get(1), (String) args.get(2), (String) args.get(3), (String) args.get(4), (Double) args.get(5), (Double) args.get(6), (String) args.get(7), (Boolean) args.get(8), (Map) args.get(9), LAYER_TYPES.indexOf(args.get(0)));
                break;
            case 2:
                // Answers whether the source took the data.
                api.runWithResult(new OnceResult(new ResultReplyHandler(reply, 1), new Converter(6)), new TwoTextArgumentTask(api, (String) args.get(0), (String) args.get(1), 1));
                return;
            case 1:
            case 3:
            case 4:
            case 5:
                task = new TwoTextArgumentTask(api, (String) args.get(0), (String) args.get(1), GEOJSON_KINDS[kind]);
                break;
            case 6:
                task = new CapturingFunctionTask(4, api, (Map) args.get(0));
                break;
            case 7:
                task = new CapturingFunctionTask(8, api, new ItemHolder(args.get(0)));
                break;
            case 8:
                task = new StyleChangeTask(api, (String) args.get(0), (String) args.get(1), args.get(2), args.get(3), 2);
                break;
            case 10:
                // layer id, filter JSON
                task = result -> {
                    api.controller.setLayerFilter((String) args.get(0), (String) args.get(1), (MethodChannel.Result) result);
                    return Unit.INSTANCE;
                };
                break;
            case 11:
                // latitude and longitude of one corner, of the other, then the padding
                task = new MoveCameraToBoundsCallback(api, (Double) args.get(3), (Double) args.get(0), (Double) args.get(2), (Double) args.get(1), (Long) args.get(4));
                break;
            default:
                task = new StyleChangeTask(api, (String) args.get(0), (String) args.get(1), args.get(2), args.get(3), 3);
                break;
        }
        api.runWithReply(new ResultReplyHandler(reply, 0), task);
    }
}
