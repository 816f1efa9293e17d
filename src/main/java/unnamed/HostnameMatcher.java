/*
 * Checks that a TLS peer's leaf certificate covers the requested host. verify rejects non-ASCII
 * hosts, takes the first peer certificate and hands it to matchesCertificate, which reads subject
 * alternative names through getSubjectAltNames. Hosts matching the DomainNames pattern are
 * compared against IP-address entries after normalizing both sides. Other hosts are compared
 * against DNS-name entries, lowercased when ASCII, with a single leading wildcard label allowed.
 * The class keeps no state, so the shared INSTANCE can serve any number of connections.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameMatcher implements HostnameVerifier {
    /**
     * Shared instance; the class holds no fields besides this one.
     */
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();
    
    /**
     * Returns the string values of subject alternative names whose type tag equals n, such as 2
     * for DNS names or 7 for IP addresses. Entries that are null, shorter than two elements,
     * tagged differently or null-valued are skipped. A certificate without the extension, or one
     * that fails to parse, yields the shared empty list rather than throwing.
     */
    public static List getSubjectAltNames(final X509Certificate x509Certificate, final int n) {
        try {
            final Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return ImmutableEmptyList.INSTANCE;
            }
            final ArrayList c = new ArrayList();
            final Iterator<List<?>> iterator = subjectAlternativeNames.iterator();
            while (iterator.hasNext()) {
                final List<?> list = iterator.next();
                if (list != null) {
                    if (list.size() < 2) {
                        continue;
                    }
                    if (!ObjectsUtil.equal(list.get(0), n)) {
                        continue;
                    }
                    final Object value = list.get(1);
                    if (value == null) {
                        continue;
                    }
                    c.add((String) value);
                }
            }
            return c;
        }
        catch (final CertificateParsingException ex) {
            return ImmutableEmptyList.INSTANCE;
        }
    }
    
    // Counts the UTF-8 length; it equals the char count only for ASCII text.
    public static boolean isAsciiString(final String string) {
        // length is the char count that the byte total is compared against at the end.
        final int length = string.length();
        final int endIndex = string.length();
        if (endIndex < 0) {
            Assertions.failArgument(MessageText.surround(endIndex, "endIndex < beginIndex: ", " < 0"));
            return false;
        }
        if (endIndex > string.length()) {
            Assertions.failIndex("endIndex > string.length: ", endIndex, " > ", string.length());
            return false;
        }
        int i = 0;
        long n = 0L;
        while (i < endIndex) {
            final char char1 = string.charAt(i);
            if (char1 < '\u0080') {
                ++n;
            }
            else {
                long charBytes;
                if (char1 < '\u0800') {
                    charBytes = 2L;
                }
                else if (char1 >= '\ud800' && char1 <= '\udfff') {
                    final int next = i + 1;
                    char char2 = '\0';
                    if (next < endIndex) {
                        char2 = string.charAt(next);
                    }
                    if (char1 > '\udbff' || char2 < '\udc00' || char2 > '\udfff') {
                        ++n;
                        i = next;
                        continue;
                    }
                    n += 4L;
                    i += 2;
                    continue;
                }
                else {
                    charBytes = 3L;
                }
                n += charBytes;
            }
            ++i;
        }
        // Equal only when every char counted one byte, e.g. "host" gives 4 == 4.
        return length == (int) n;
    }
    
    /**
     * Returns true when some subject alternative name of the certificate matches host; a null host
     * throws NullPointerException.
     */
    public static boolean matchesCertificate(String host, final X509Certificate x509Certificate) {
        host.getClass();
        // Hosts matching this pattern are compared only against IP-address entries (tag 7), with
        // both sides passed through DomainNames.normalize before the equality check.
        if (DomainNames.PATTERNS.pattern.matcher(host).matches()) {
            final String normalize = DomainNames.normalize(host);
            final List subjectAltNames = getSubjectAltNames(x509Certificate, 7);
            if (subjectAltNames.isEmpty()) {
                return false;
            }
            final Iterator iterator = subjectAltNames.iterator();
            while (iterator.hasNext()) {
                if (ObjectsUtil.equal(normalize, DomainNames.normalize((String) iterator.next()))) {
                    return true;
                }
            }
            return false;
        }
        // Only ASCII hosts are lowercased; on the verify path non-ASCII hosts were already
        // rejected, so there this always lowercases.
        if (isAsciiString(host)) {
            host = host.toLowerCase(Locale.US);
        }
        final List subjectAltNames2 = getSubjectAltNames(x509Certificate, 2);
        if (subjectAltNames2.isEmpty()) {
            return false;
        }
        final Iterator iterator2 = subjectAltNames2.iterator();
        while (iterator2.hasNext()) {
            final String pattern = (String) iterator2.next();
            // Empty names, names beginning with a dot and names ending in two dots are skipped on
            // either side; a malformed host therefore skips every entry and the method returns
            // false.
            if (host.length() == 0 || StringChecks.startsWith(host, ".", false) || host.endsWith("..") || pattern == null || pattern.length() == 0 || StringChecks.startsWith(pattern, ".", false) || pattern.endsWith("..")) {
                continue;
            }
            String absoluteHost;
            // Both names are made absolute with a trailing dot so "example.com" and "example.com."
            // compare equal.
            if (!host.endsWith(".")) {
                absoluteHost = host + '.';
            }
            else {
                absoluteHost = host;
            }
            String absolutePattern;
            if (pattern.endsWith(".")) {
                absolutePattern = pattern;
            }
            else {
                absolutePattern = pattern + '.';
            }
            if (isAsciiString(absolutePattern)) {
                absolutePattern = absolutePattern.toLowerCase(Locale.US);
            }
            // Without an asterisk the lowercased pattern must equal the host exactly.
            if (!StringSearch.contains(absolutePattern, "*")) {
                if (absoluteHost.equals(absolutePattern)) {
                    return true;
                }
                continue;
            }
            // A wildcard only stands for the whole leftmost label
            if (StringChecks.startsWith(absolutePattern, "*.", false) && StringSearch.indexOf(absolutePattern, '*', 1, 4) == -1 && absoluteHost.length() >= absolutePattern.length() && !"*.".equals(absolutePattern)) {
                // The suffix is the pattern without its asterisk, e.g. "*.example.com." gives
                // ".example.com.".
                final String substring = absolutePattern.substring(1);
                if (absoluteHost.endsWith(substring)) {
                    // The prefix is what the asterisk stands for: host "api.example.com." leaves
                    // "api", which has no dot and matches, while "a.b.example.com." leaves "a.b",
                    // which holds a dot and fails.
                    final int prefixLength = absoluteHost.length() - substring.length();
                    if (prefixLength <= 0) {
                        return true;
                    }
                    if (StringSearch.lastIndexOf(absoluteHost, '.', prefixLength - 1, 4) == -1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    @Override
    public boolean verify(final String s, final SSLSession sslSession) {
        // getClass() here only forces a NullPointerException for a null host or session.
        s.getClass();
        sslSession.getClass();
        if (!isAsciiString(s)) {
            return false;
        }
        try {
            // Only the first peer certificate is checked, and it is cast to X509Certificate; an
            // SSLException from getPeerCertificates, such as an unverified peer, yields false.
            final Certificate certificate = sslSession.getPeerCertificates()[0];
            certificate.getClass();
            return matchesCertificate(s, (X509Certificate)certificate);
        }
        catch (final SSLException ex) {
            return false;
        }
    }
}
