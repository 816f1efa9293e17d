/*
 * Reads a player's source bytes by passing each read straight to the wrapped input stream, which
 * gives -1 at its end.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class PlayerImpl implements PlayerStateSource {
    public final InputStream input;

    public PlayerImpl(PlayerSource source, InputStream input) {
        this.input = input;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return input.read(buffer);
    }
}
