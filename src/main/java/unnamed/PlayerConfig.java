package unnamed;

import java.util.HashMap;

/**
 * The settings and state of one player of the channel handler: its rate, audio config and
 * whether it is playing. The player's listeners report through it to the Flutter side, on the
 * owner's event channel, as a map of "event" and "value".
 */
public final class PlayerConfig {
    public final AudioPlayerHandler owner;
    public final AudioConfig audioConfig;
    public float playbackRate = 1.0F;
    public boolean playing;

    public PlayerConfig(AudioPlayerHandler owner, AudioConfig audioConfig) {
        this.owner = owner;
        this.audioConfig = audioConfig;
    }

    public void report(String event, Object value) {
        HashMap<String, Object> message = new HashMap<>();
        message.put("event", event);
        message.put("value", value);
        owner.events.send(message, null);
    }
}
