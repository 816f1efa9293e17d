package unnamed;

import android.media.SoundPool;

import java.util.HashSet;

/**
 * One SoundPool and the ids of the samples it has loaded.
 */
public final class SoundHandle {
    public final SoundPool soundPool;
    public final HashSet<Integer> loadedSamples = new HashSet<>();

    public SoundHandle(SoundPool soundPool) {
        this.soundPool = soundPool;
    }
}
