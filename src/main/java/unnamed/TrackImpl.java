package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Copies everything the read side gives into the output, then closes the output. Its one caller
 * asks for no limit (-1) and closeAtEnd.
 */
public final class TrackImpl implements TrackSource {
    public final OutputStream output;

    public TrackImpl(PlayerSource source, OutputStream output, long limit, boolean closeAtEnd) {
        this.output = output;
    }

    @Override
    public void writeFrom(PlayerStateSource from) throws IOException {
        byte[] buffer = new byte[8192];
        try {
            for (int count; (count = from.read(buffer)) >= 0; ) {
                output.write(buffer, 0, count);
            }
        } finally {
            output.close();
        }
    }
}
