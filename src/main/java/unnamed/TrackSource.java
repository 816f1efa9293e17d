package unnamed;

import java.io.IOException;

/**
 * The write side of a player source: takes everything the read side gives.
 */
public interface TrackSource {
    void writeFrom(PlayerStateSource source) throws IOException;
}
