package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Tells whether a TLS socket belongs to its provider, and makes the adapter for such a socket.
 */
public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket socket);

    SocketAdapter create(SSLSocket socket);
}
