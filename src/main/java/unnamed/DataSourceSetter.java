/*
 * applyTo passes the stored string to a MediaPlayer's setDataSource and rethrows any IOException
 * as an UncheckedIOException, with the original exception as its cause.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A player source given by its path or URL.
 */
public final class DataSourceSetter {
    public final String path;

    public DataSourceSetter(String path) {
        this.path = path;
    }

    public void applyTo(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
