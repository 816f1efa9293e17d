/*
 * When the MediaPlayer finishes, clears the shared PlayerConfig's playing flag and then reports a
 * "completed" event with no payload.
 */
package unnamed;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerConfig config;

    public CompletionListener(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        config.playing = false;
        config.report("completed", null);
    }
}
