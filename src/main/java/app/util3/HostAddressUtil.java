package app.util3;

/**
 * Tells a literal IP address from a host name (SonicHostInterceptor rewrites only names).
 */
public class HostAddressUtil {

    /**
     * True for a dotted IPv4 address: four decimal parts, each 0 to 255.
     */
    public static boolean isIpv4(String host) {
        return util.BalanceListener.isIpv4Address(host);
    }

    /**
     * True for a literal IPv6 address (hex groups separated by colons, optionally in brackets,
     * possibly ending in a dotted IPv4 part).
     */
    public static boolean isIpv6(String host) {
        if (host == null) {
            return false;
        }
        String h = host;
        if (h.startsWith("[") && h.endsWith("]")) {
            h = h.substring(1, h.length() - 1);
        }
        if (h.indexOf(':') < 0) {
            return false;
        }
        for (int i = 0; i < h.length(); i++) {
            char c = h.charAt(i);
            if (Character.digit(c, 16) < 0 && c != ':' && c != '.' && c != '%') {
                return false;
            }
        }
        return true;
    }
}
