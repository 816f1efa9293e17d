package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A host API task that is ApiCallbackC's case of the same kind, with the same captured values.
 */
public final class CallArgs implements ObjectFunction {
    public final ApiCallbackC call;

    public CallArgs(int kind, ChannelHandlerImpl handler, Object argument) {
        this.call = new ApiCallbackC(kind, handler, argument);
    }

    // ApiCallbackC 7: the HTTP headers and the URL patterns they apply to.
    public CallArgs(ChannelHandlerImpl handler, Map headers, List patterns) {
        this.call = new ApiCallbackC(handler, headers, patterns);
    }

    @Override
    public Object invoke(Object result) {
        return call.invoke(result);
    }
}
