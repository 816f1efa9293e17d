package unnamed;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

/**
 * Runs a style task once the style is ready, or answers STYLE_NOT_READY. id names what the task
 * adds.
 */
public final class StyleReadyTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final String id;
    public final ObjectFunction task;

    public StyleReadyTask(ChannelHandlerImpl handler, String id, ObjectFunction task, int kind) {
        this.handler = handler;
        this.id = id;
        this.task = task;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        if (!handler.controller.isStyleReady()) {
            Log.w("MapLibreMapController", "addImageSource: style not ready, skipping '" + id + "'");
            MapController.replyStyleNotReady(result);
            return Unit.INSTANCE;
        }
        return task.invoke(result);
    }
}
