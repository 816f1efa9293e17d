/*
 * Adapts a Flutter MethodCall and its MethodChannel.Result to MethodRequest. The method name and
 * arguments are read straight from the call, and replies go through one ResultWrapper made per
 * request.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MethodCallRequest extends MethodRequest {

    public final MethodCall call;

    public final ResultWrapper resultHolder;

    public MethodCallRequest(MethodCall call, MethodChannel.Result result) {
        super(5);
        this.call = call;
        resultHolder = new ResultWrapper(result);
    }

    @Override
    public final String getMethodName() {
        return call.method;
    }

    @Override
    public final Object argument(String key) {
        return call.argument(key);
    }

    @Override
    public final boolean hasTransactionId() {
        // True when the call carries a transactionId argument, whatever its value.
        return call.hasArgument("transactionId");
    }

    @Override
    public final ResultHandle getResult() {
        return resultHolder;
    }
}
