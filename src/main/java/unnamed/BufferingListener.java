package unnamed;

import android.media.MediaPlayer;

/**
 * Buffering progress is not reported to the Flutter side; the listener only takes the updates.
 */
public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }
}
