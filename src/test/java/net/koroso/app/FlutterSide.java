/*
 * Starts MainActivity under Robolectric and talks to it as the Flutter side would, sending encoded
 * messages on the engine's messenger and waiting for replies by running the main looper. sendRaw
 * returns an Answer at once, and raw() blocks until the reply callback has fired. invoke, send and
 * map each encode a message, call sendRaw, and decode the reply with a method codec, a given
 * message codec, or the map API's codec.
 */
package net.koroso.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

import unnamed.MapChannels;
import unnamed.MapLibreMapFlutterApi;

/** The started app as the Flutter side talks to it: messages on the engine's messenger. */
public final class FlutterSide {
    public final MainActivity activity;
    public final BinaryMessenger messenger;

    private FlutterSide(MainActivity activity) {
        this.activity = activity;
        this.messenger = activity.getFlutterEngine().getDartExecutor().getFlutterSide();
    }

    public static FlutterSide start() {
        return new FlutterSide(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** A reply that may come later: get() runs the main looper until it is there. */
    public static final class Answer {
        /**
         * These are volatile so the polling loop in raw() sees values written by the reply
         * callback.
         */
        private volatile boolean done;
        private volatile ByteBuffer reply;

        public ByteBuffer raw() {
            // Idles the main looper until the reply arrives, sleeping 5 ms between rounds, and
            // fails with "no reply" after 30 seconds.
            long end = System.currentTimeMillis() + 30_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!done) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            if (!done) {
                throw new AssertionError("no reply");
            }
            // A null reply is passed on as null. Otherwise the buffer is rewound so decoding
            // starts at byte 0.
            return reply == null ? null : (ByteBuffer) reply.rewind();
        }

        public boolean done() {
            return done;
        }
    }

    public Answer sendRaw(String channel, ByteBuffer message) {
        Answer answer = new Answer();
        messenger.send(channel, message, reply -> {
            // reply is written before done, so a reader that sees done also sees the reply.
            answer.reply = reply;
            answer.done = true;
        });
        return answer;
    }

    /** A method call: the success value; an error envelope throws FlutterException. */
    public Object invoke(String channel, String method, Object arguments) {
        ByteBuffer reply = sendRaw(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments))).raw();
        // A null reply is taken to mean the channel has no handler for the method.
        if (reply == null) {
            throw new AssertionError(method + " is not implemented");
        }
        return StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
    }

    public Object send(String channel, MessageCodec codec, Object message) {
        return codec.decodeMessage(sendRaw(channel, codec.encodeMessage(message)).raw());
    }

    /** A call of the map's host API: [value] on success, [code, message, details] on error. */
    public List map(String api, String method, Object... arguments) {
        // The arguments go as one list, encoded with the map API's codec on the channel named for
        // the api and the method.
        return (List) send(MapChannels.channelName(api, method), MapLibreMapFlutterApi.CODEC, Arrays.asList(arguments));
    }
}
