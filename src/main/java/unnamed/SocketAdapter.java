package unnamed;

/**
 * Adapts the TLS sockets of one provider; made by a SocketAdapterFactory for the sockets it
 * matches.
 */
public interface SocketAdapter {
}
