/*
 * Tests three TLS helpers on fixed inputs. HostnameMatcher checks host names and IP literals
 * against the peer certificate of a proxied SSLSession. CustomTrustRootIndex finds a trust anchor
 * by calling a trust manager method through reflection. ConscryptSocketAdapterFactory tells
 * Conscrypt sockets apart from a foreign socket class, which is generated with ASM at run time.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.security.cert.CertificateFactory;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;
import org.junit.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/** The TLS helpers: host name verification, trust roots and Conscrypt sockets. */
public class TlsHelpersTest {
    // CN=cn.example.net; SANs DNS *.example.com, example.org, *.*.test, b*.net; IP 10.0.0.1, ::1.
    static final String CERT = "MIIB3TCCAYKgAwIBAgIUMgYGRy25lodmLRCeDxD6LVpQOigwCgYIKoZIzj0EAwIwGTEXMBUGA1UEAwwOY24uZXhhbXBsZS5uZXQwIBcNMjYxMjE2MTcyNjExWhgPMjEyNjExMjIxNzI2MTFaMBkxFzAVBgNVBAMMDmNuLmV4YW1wbGUubmV0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEkld9qOJ6trPjDTMLlu7wC0JQ7wHft9ImHq5TosLaBHLP4sVGfL0FITZNKz63vlTKZ6lw3kOdNhbTNJ4YkRrz2aOBpTCBojAdBgNVHQ4EFgQUYobmg0apzlU6vtEYKZ8vmJRgE5EwHwYDVR0jBBgwFoAUYobmg0apzlU6vtEYKZ8vmJRgE5EwDwYDVR0TAQH/BAUwAwEB/zBPBgNVHREESDBGgg0qLmV4YW1wbGUuY29tggtleGFtcGxlLm9yZ4IIKi4qLnRlc3SCBmIqLm5ldIcECgAAAYcQAAAAAAAAAAAAAAAAAAAAATAKBggqhkjOPQQDAgNJADBGAiEAoz/mtldf8FeFYoPwIcBKjPU1ZOYp7wmM8XoGvYe0l8ECIQD73A6WEOk0mZGlTs47BO58bVwyE9tpJIEjF0xyY50Hig==";

    static X509Certificate cert() throws Exception {
        // The SUN provider is named so that parsing does not depend on which provider comes first
        // in this JVM.
        return (X509Certificate) CertificateFactory.getInstance("X.509", "SUN").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERT)));
    }

    // A session whose peer sent these certificates; with none it is unverified.
    static SSLSession session(Object... peers) {
        // Every method of the proxy gets the same answer, so only getPeerCertificates is usable. A
        // method with another return type, such as getPeerHost, would fail with a
        // ClassCastException. Peers after the first are ignored.
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class[] {SSLSession.class}, (proxy, method, args) -> {
            if (peers.length == 0) {
                throw new SSLPeerUnverifiedException("none");
            }
            return new java.security.cert.Certificate[] {(X509Certificate) peers[0]};
        });
    }

    @Test
    public void hostnameVerification() throws Exception {
        SSLSession session = session(cert());
        // Matching ignores case and a trailing root dot. IPv6 literals are compared as addresses,
        // so the long form of ::1 also matches.
        for (String host : new String[] {"a.example.com", "A.Example.COM", "example.org", "example.org.", "10.0.0.1", "::1", "0:0:0:0:0:0:0:1"}) {
            assertTrue(host, HostnameMatcher.INSTANCE.verify(host, session));
        }
        // The wildcard stands for one whole leftmost label only; the common name is not read.
        for (String host : new String[] {"example.com", "a.b.example.com", "a.b.test", "bb.net", "cn.example.net", "10.0.0.2", "::2", "\u00e4.example.com"}) {
            // A non-ASCII label fails even under the wildcard, and an IP literal must equal an
            // address entry exactly.
            assertFalse(host, HostnameMatcher.INSTANCE.verify(host, session));
        }
        // With no peer certificates the session throws, and the matcher must answer false rather
        // than let that exception out.
        assertFalse(HostnameMatcher.INSTANCE.verify("example.org", session()));
    }

    /**
     * Its checks do nothing. CustomTrustRootIndex reaches find only through reflection, and find
     * wraps any certificate in an anchor without name constraints but throws NullPointerException
     * on null.
     */
    public static final class Roots implements X509TrustManager {
        public TrustAnchor find(X509Certificate certificate) {
            return new TrustAnchor(Objects.requireNonNull(certificate), null);
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    @Test
    public void trustRootIndex() throws Exception {
        X509Certificate certificate = cert();
        CustomTrustRootIndex index = new CustomTrustRootIndex(new Roots(), Roots.class.getMethod("find", X509Certificate.class));
        assertSame(certificate, index.findByIssuerAndSignature(certificate));
        // For null, find throws, and Method.invoke wraps that in InvocationTargetException. The
        // index is expected to turn this into null.
        assertNull(index.findByIssuerAndSignature(null));
    }

    static SSLSocket conscryptSocket() throws Exception {
        // Passing the provider object picks Conscrypt whatever the provider order. Initialising
        // with nulls takes the default key and trust managers, and the socket stays unconnected.
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        context.init(null, null, null);
        return (SSLSocket) context.getSocketFactory().createSocket();
    }

    // An SSLSocket of another maker, defined here (the JDK's own fails once Robolectric has put
    // Conscrypt first among the providers of this JVM).
    SSLSocket otherSocket() throws Exception {
        // Flag 0 turns off automatic frame and size computation, so visitMaxs below sets stack and
        // locals by hand: one slot each, for this.
        ClassWriter writer = new ClassWriter(0);
        // The class defines only a constructor. The JVM accepts the unimplemented abstract
        // SSLSocket methods at load time, and calling one would throw AbstractMethodError.
        writer.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "org/other/TestSocket", null, "javax/net/ssl/SSLSocket", null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, "javax/net/ssl/SSLSocket", "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(1, 1);
        byte[] bytes = writer.toByteArray();
        // The loader is a child of the test's loader, so SSLSocket resolves to the same class. The
        // anonymous subclass exposes the protected defineClass, and the null name lets the JVM
        // read the name from the bytes.
        return (SSLSocket) new ClassLoader(getClass().getClassLoader()) {
            Class<?> define() {
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.define().getConstructor().newInstance();
    }

    @Test
    public void conscryptSockets() throws Exception {
        ConscryptSocketAdapterFactory factory = new ConscryptSocketAdapterFactory();
        assertTrue(factory.matchesSocket(conscryptSocket()));
        assertFalse(factory.matchesSocket(otherSocket()));
    }
}
