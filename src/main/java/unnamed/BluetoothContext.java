package unnamed;

import android.media.AudioManager;

/** What a Bluetooth call runs against: the audio manager of the caller's context. */
public final class BluetoothContext {
    public final AudioManager audioManager;

    public BluetoothContext(AudioManager audioManager) {
        this.audioManager = audioManager;
    }
}
