/*
 * Reports "prepared" with the value true to the Flutter side once the media player has finished
 * preparing.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerConfig config;

    public PreparedListener(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        config.report("prepared", true);
    }
}
