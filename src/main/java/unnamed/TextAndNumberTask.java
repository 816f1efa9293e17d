package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

/**
 * The task of ChannelMessageHandler kinds 11 (kind 0, answered as a Long) and 12 (kind 1), each
 * with a text and a number. What they ask of the map cannot be told from the code: they change
 * nothing and answer without a value.
 */
public final class TextAndNumberTask implements ObjectFunction {
    public TextAndNumberTask(ChannelHandlerImpl handler, String text, long number, int kind) {
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        result.success(null);
        return Unit.INSTANCE;
    }
}
