package unnamed;

import org.conscrypt.Conscrypt;

/**
 * The adapter for Conscrypt's sockets.
 */
public final class ConscryptSocketAdapter implements SocketAdapter {
    // Conscrypt is supported when it reports itself available.
    public static final boolean isSupported = Conscrypt.isAvailable();
}
