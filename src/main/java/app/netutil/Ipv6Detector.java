/*
 * Returns 1 when the string contains a colon, otherwise 0.
 */
package app.netutil;

public class Ipv6Detector {
    public static int isIpv6(String ipv6) {
        return ipv6.contains(":") ? 1 : 0;
    }
}
