package unnamed;

import org.conscrypt.Conscrypt;

/**
 * The adapter for Conscrypt's sockets.
 */
public final class ConscryptSocketAdapter implements SocketAdapter {
    // Conscrypt is supported when its classes load and it reports itself available.
    public static final boolean isSupported;

    static {
        boolean supported;
        try {
            supported = Conscrypt.isAvailable();
        } catch (NoClassDefFoundError e) {
            supported = false;
        }
        isSupported = supported;
    }
}
