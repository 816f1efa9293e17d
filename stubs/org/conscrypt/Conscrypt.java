// Stand-in for Conscrypt's entry class (org.conscrypt:conscrypt-openjdk-uber), whose served jar
// has no native library for Arm. Only the members the app calls.
package org.conscrypt;

import javax.net.ssl.SSLSocket;

public final class Conscrypt {
    private Conscrypt() {
    }

    // The real class answers whether its native library loaded; this one is plain Java and needs
    // none, so it is available wherever it loads.
    public static boolean isAvailable() {
        return true;
    }

    // Conscrypt's sockets are its own classes, all in this package.
    public static boolean isConscrypt(SSLSocket socket) {
        return socket.getClass().getName().startsWith("org.conscrypt.");
    }
}
