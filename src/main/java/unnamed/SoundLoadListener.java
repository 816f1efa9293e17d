package unnamed;

import android.media.SoundPool;

/**
 * Load listener of one pool of the sound pool manager (SharedHolder kind 19): logs each load
 * and keeps the samples that loaded (status 0) in the pool's handle.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SharedHolder owner;
    public final SoundHandle handle;

    public SoundLoadListener(SharedHolder owner, SoundHandle handle) {
        this.owner = owner;
        this.handle = handle;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ((PlayerLogger) owner.primary).log("Loaded " + sampleId + " with status " + status);
        if (status == 0) {
            handle.loadedSamples.add(sampleId);
        }
    }
}
