package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

/**
 * The task of ChannelMessageHandler kind 13: a text and three numbers, answered as a list. What it
 * asks of the map cannot be told from the code: it changes nothing and answers without a value.
 */
public final class TextAndThreeNumbersTask implements ObjectFunction {
    public TextAndThreeNumbersTask(ChannelHandlerImpl handler, String text, long first, long second, long third) {
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        result.success(null);
        return Unit.INSTANCE;
    }
}
