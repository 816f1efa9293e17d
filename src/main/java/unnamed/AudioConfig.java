package unnamed;

import android.media.AudioAttributes;

/**
 * How a player's audio is routed: usage and content type for its AudioAttributes, and whether
 * the device stays awake while it plays.
 */
public final class AudioConfig {
    public final int usage;
    public final int contentType;
    public final boolean stayAwake;

    public AudioConfig(int usage, int contentType, boolean stayAwake) {
        this.usage = usage;
        this.contentType = contentType;
        this.stayAwake = stayAwake;
    }

    public AudioAttributes toAudioAttributes() {
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
