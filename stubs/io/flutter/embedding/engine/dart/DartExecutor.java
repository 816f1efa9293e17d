// Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartExecutor: the host's
// messenger, joined in process to the Flutter side's (getFlutterSide(), which tests use as the
// Dart code would). A message goes to the handler that the other side set for its channel, on
// the calling thread, and the handler's reply comes back; a channel with no handler, or a handler
// that throws (logged), answers null, as the engine does.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> hostHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> flutterHandlers = new ConcurrentHashMap<>();
    private final BinaryMessenger host = new Side(hostHandlers, flutterHandlers);
    private final BinaryMessenger flutterSide = new Side(flutterHandlers, hostHandlers);

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public BinaryMessenger getFlutterSide() {
        return flutterSide;
    }

    // The channels that have a host handler now.
    public Set<String> channels() {
        return hostHandlers.keySet();
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        host.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        host.setMessageHandler(channel, handler);
    }

    private static final class Side implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> own;
        private final Map<String, BinaryMessageHandler> peer;

        Side(Map<String, BinaryMessageHandler> own, Map<String, BinaryMessageHandler> peer) {
            this.own = own;
            this.peer = peer;
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = peer.get(channel);
            if (handler == null) {
                if (callback != null) {
                    callback.reply(null);
                }
                return;
            }
            try {
                handler.onMessage(message, reply -> {
                    if (callback != null) {
                        callback.reply(reply);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
                if (callback != null) {
                    callback.reply(null);
                }
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                own.remove(channel);
            } else {
                own.put(channel, handler);
            }
        }
    }
}
