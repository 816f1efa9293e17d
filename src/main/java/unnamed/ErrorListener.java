package unnamed;

import android.media.MediaPlayer;

import java.util.HashMap;

/**
 * Reports the player's error codes. The error counts as handled, so MediaPlayer does not follow
 * it with a completion.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final PlayerConfig config;

    public ErrorListener(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        config.playing = false;
        HashMap<String, Object> codes = new HashMap<>();
        codes.put("what", what);
        codes.put("extra", extra);
        config.report("error", codes);
        return true;
    }
}
