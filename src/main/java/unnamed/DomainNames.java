package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * Host names and IP address literals.
 */
public final class DomainNames {
    // Hosts that look like an IP address: one with a colon (IPv6) or only digits and dots (IPv4).
    public static final DomainNames PATTERNS = new DomainNames("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public final Pattern pattern;

    public DomainNames(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /**
     * The canonical text of an IP address literal, so that two spellings of one address compare
     * equal ("::1" and "0:0:0:0:0:0:0:1"; an IPv4-mapped IPv6 address gives its IPv4 form), or
     * null when the text is no valid literal. Nothing is looked up.
     */
    public static String normalize(String host) {
        byte[] address;
        if (host.contains(":")) {
            if (host.startsWith("[") && host.endsWith("]")) {
                host = host.substring(1, host.length() - 1);
            }
            address = parseIpv6(host);
        } else {
            byte[] ipv4 = new byte[4];
            address = parseIpv4(host, ipv4, 0) ? ipv4 : null;
        }
        if (address == null) {
            return null;
        }
        try {
            return InetAddress.getByAddress(address).getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    // Four decimal parts of 0 to 255 without leading zeros, written into out from offset.
    private static boolean parseIpv4(String text, byte[] out, int offset) {
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            String part = parts[i];
            if (part.isEmpty() || part.length() > 3 || (part.length() > 1 && part.charAt(0) == '0')) {
                return false;
            }
            int value = 0;
            for (int j = 0; j < part.length(); j++) {
                char c = part.charAt(j);
                if (c < '0' || c > '9') {
                    return false;
                }
                value = value * 10 + (c - '0');
            }
            if (value > 255) {
                return false;
            }
            out[offset + i] = (byte) value;
        }
        return true;
    }

    // Eight groups of 1 to 4 hex digits, "::" once for one or more zero groups, and an IPv4 tail
    // allowed in place of the last two groups.
    private static byte[] parseIpv6(String text) {
        byte[] address = new byte[16];
        int gap = text.indexOf("::");
        if (gap != text.lastIndexOf("::")) {
            return null;
        }
        String head = gap < 0 ? text : text.substring(0, gap);
        String tail = gap < 0 ? "" : text.substring(gap + 2);
        byte[] headBytes = parseGroups(head, gap < 0);
        byte[] tailBytes = parseGroups(tail, true);
        if (headBytes == null || tailBytes == null) {
            return null;
        }
        int total = headBytes.length + tailBytes.length;
        if (gap < 0 ? total != 16 : total > 14) {
            return null;
        }
        System.arraycopy(headBytes, 0, address, 0, headBytes.length);
        System.arraycopy(tailBytes, 0, address, 16 - tailBytes.length, tailBytes.length);
        return address;
    }

    // The bytes of colon-separated groups; the last may be an IPv4 address when ipv4Last is set.
    private static byte[] parseGroups(String text, boolean ipv4Last) {
        if (text.isEmpty()) {
            return new byte[0];
        }
        String[] groups = text.split(":", -1);
        int last = groups.length - 1;
        boolean hasIpv4 = ipv4Last && groups[last].contains(".");
        byte[] bytes = new byte[groups.length * 2 + (hasIpv4 ? 2 : 0)];
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            if (i == last && hasIpv4) {
                if (!parseIpv4(group, bytes, i * 2)) {
                    return null;
                }
                continue;
            }
            if (group.isEmpty() || group.length() > 4) {
                return null;
            }
            int value = 0;
            for (int j = 0; j < group.length(); j++) {
                int digit = Character.digit(group.charAt(j), 16);
                if (digit < 0) {
                    return null;
                }
                value = value * 16 + digit;
            }
            bytes[i * 2] = (byte) (value >> 8);
            bytes[i * 2 + 1] = (byte) value;
        }
        return bytes;
    }
}
