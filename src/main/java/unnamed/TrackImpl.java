package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Copies into the output at most limit bytes (-1: no limit), and closes the output at the end
 * when closeAtEnd is set.
 */
public final class TrackImpl implements TrackSource {
    public final PlayerSource source;
    public final OutputStream output;
    public final long limit;
    public final boolean closeAtEnd;

    public TrackImpl(PlayerSource source, OutputStream output, long limit, boolean closeAtEnd) {
        this.source = source;
        this.output = output;
        this.limit = limit;
        this.closeAtEnd = closeAtEnd;
    }

    @Override
    public long writeFrom(PlayerStateSource from) throws IOException {
        byte[] buffer = new byte[8192];
        long written = 0L;
        try {
            while (limit < 0L || written < limit) {
                int count = from.read(buffer);
                if (count < 0) {
                    break;
                }
                if (limit >= 0L && count > limit - written) {
                    count = (int) (limit - written);
                }
                output.write(buffer, 0, count);
                written += count;
            }
            output.flush();
        } finally {
            if (closeAtEnd) {
                output.close();
            }
        }
        return written;
    }
}
