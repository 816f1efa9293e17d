package unnamed;

import java.io.IOException;

/**
 * The read side of a player source: fills the buffer, -1 at the end.
 */
public interface PlayerStateSource {
    int read(byte[] buffer) throws IOException;
}
