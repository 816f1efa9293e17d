package unnamed;

import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * A creator that cannot create: kinds 0 (an inaccessible constructor) and 1 (an interface or
 * abstract class) fail with their message when asked for an instance. Kind 10 is the reply
 * handler of a map event sent to the Flutter side, message holding the channel's name.
 */
public final class ErrorAdapter implements ObjectConstructor, BasicMessageChannel.Reply {
    public final String message;

    public ErrorAdapter(String message, int kind) {
        this.message = message;
    }

    @Override
    public final Object construct() {
        throw new JsonIOException(this.message);
    }

    /**
     * Kind 10: the Flutter side's answer to a map event sent on the channel named by message.
     * Nothing waits for it, so an error answer, or none when no handler listens, is logged.
     */
    @Override
    public final void reply(Object reply) {
        if (reply instanceof List) {
            List answer = (List) reply;
            if (answer.size() > 1) {
                Log.e("MapLibreMapFlutterApi", this.message + " failed: " + answer.get(0) + ": " + answer.get(1));
            }
        } else {
            Log.e("MapLibreMapFlutterApi", "Unable to establish connection on channel: '" + this.message + "'.");
        }
    }
}
