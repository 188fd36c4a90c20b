package ssl;

import java.util.regex.Pattern;

/**
 * Settings and checks shared by the TLS verifiers.
 */
public final class SslSettings {

    /** Quick and dirty pattern to differentiate IP addresses from hostnames (IPv6 or IPv4 literal). */
    private static final Pattern IP_ADDRESS =
            Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private SslSettings() {
    }

    /** Returns true if {@code host} is not a host name and might be an IP address. */
    public static boolean isIpAddress(String host) {
        return IP_ADDRESS.matcher(host).matches();
    }
}
