/*
 * Matches an SSL socket only when ConscryptSocketAdapter.isSupported is set and Conscrypt
 * recognises the socket; create ignores its argument.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return ConscryptSocketAdapter.isSupported && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketAdapter create(SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }
}
