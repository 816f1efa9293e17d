/*
 * Wraps one AndroidAudioEnvironment and a kind code, so that a ValueProvider caller can later run
 * one of two static environment queries, chosen by the kind given at construction.
 */
package unnamed;

import com.selrinor.record.record.audio_manager.AndroidAudioEnvironment;

public final class AudioEnvironmentSupplier implements ValueProvider {
    /**
     * Set once in the constructor; invoke switches on it on every call.
     */
    public final int kind;
    public final AndroidAudioEnvironment environment;

    public AudioEnvironmentSupplier(AndroidAudioEnvironment androidAudioEnvironment, int kind) {
        this.kind = kind;
        environment = androidAudioEnvironment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls hasInputDevices; any other kind, not just 1, calls lookUpAudioManager.
        switch (kind) {
            case 0:
                return AndroidAudioEnvironment.hasInputDevices(environment);
            default:
                return AndroidAudioEnvironment.lookUpAudioManager(environment);
        }
    }
}
