// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodChannel: method calls on a
// named channel, encoded as StandardMethodCodec encodes them, answered through a Result. A handler
// that throws is logged and answered with an error envelope, as Flutter's channel does.
package io.flutter.plugin.common;

import android.util.Log;

import java.nio.ByteBuffer;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    /**
     * Flutter's class can also be given a codec and has invokeMethod for calls from the host,
     * while this one always uses StandardMethodCodec and only receives calls.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        reply.reply(StandardMethodCodec.INSTANCE.encodeErrorEnvelope(code, message, details));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(StandardMethodCodec.INSTANCE.encodeErrorEnvelope("error", e.getMessage(), Log.getStackTraceString(e)));
            }
        });
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
