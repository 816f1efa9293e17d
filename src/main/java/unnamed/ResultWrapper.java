package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * A method channel's result seen as a ResultHandle; every call is handed on to it.
 */
public final class ResultWrapper implements ResultHandle, MethodChannel.Result {
    public final MethodChannel.Result result;

    public ResultWrapper(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void success(Object value) {
        result.success(value);
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        result.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public final void notImplemented() {
        result.notImplemented();
    }
}
