/*
 * Reports each finished seek of a MediaPlayer to the player's config as a "seekCompleted" event
 * that carries the position in milliseconds.
 */
package unnamed;

import android.media.MediaPlayer;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final PlayerConfig config;

    public SeekCompleteListener(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        config.report("seekCompleted", mediaPlayer.getCurrentPosition());
    }
}
