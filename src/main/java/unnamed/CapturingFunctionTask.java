package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A host API task that is CapturingFunction's case of the same kind, with the same captured values.
 */
public final class CapturingFunctionTask implements ObjectFunction {
    public final CapturingFunction call;

    public CapturingFunctionTask(int kind, ChannelHandlerImpl handler, Object argument) {
        this.call = new CapturingFunction(kind, handler, argument);
    }

    // CapturingFunction 7: the HTTP headers and the URL patterns they apply to.
    public CapturingFunctionTask(ChannelHandlerImpl handler, Map headers, List patterns) {
        this.call = new CapturingFunction(handler, headers, patterns);
    }

    @Override
    public Object invoke(Object result) {
        return call.invoke(result);
    }
}
