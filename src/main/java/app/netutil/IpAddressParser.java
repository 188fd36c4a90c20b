/*
 * Converts textual IPv4 and IPv6 addresses into raw bytes by splitting on dots or colons and
 * parsing each group. parseIpv6 calls parseIpv4 for an embedded dotted group and copies its four
 * octets.
 */
package app.netutil;

public class IpAddressParser {
    public static byte[] parseIpv4(String ipv4) {
        byte[] bytes = new byte[5];
        bytes[0] = (byte)0;

        int p1 = ipv4.indexOf(".");
        bytes[1] = (byte)Integer.parseInt(ipv4.substring(0, p1));
        p1 = p1 + 1;
        int p2 = ipv4.indexOf(".", p1);
        bytes[2] = (byte)Integer.parseInt(ipv4.substring(p1, p2));
        p2 = p2 + 1;
        p1 = ipv4.indexOf(".", p2);
        bytes[3] = (byte)Integer.parseInt(ipv4.substring(p2, p1));
        bytes[4] = (byte)Integer.parseInt(ipv4.substring(p1 + 1));

        return bytes;
    }

    public static byte[] parseIpv6(String ipv6) {
        byte[] bytes = new byte[16];

        // Dropping one leading colon turns "::1" into ":1", which splits into an empty first part
        // and "1".
        if (ipv6.startsWith(":"))
            ipv6 = ipv6.substring(1);
        String[] parts = ipv6.split(":");
        int ipv4Count = 0;
        int index = 15;

        // fill the address from the last group backwards
        for (int i = parts.length - 1; i > -1; --i) {
            if (parts[i].contains(".")) {
                byte[] bb = parseIpv4(parts[i]);
                bytes[index--] = bb[4];
                bytes[index--] = bb[3];
                bytes[index--] = bb[2];
                bytes[index--] = bb[1];
                ipv4Count = 1;
            } else {
                if ("".equals(parts[i])) {
                    // "::" stands for the missing zero groups
                    int count = 9 - (parts.length + ipv4Count);
                    for (int j = count; j > 0; --j) {
                        bytes[index--] = (byte)0;
                        bytes[index--] = (byte)0;
                    }
                } else {
                    int n = Integer.parseInt(parts[i], 16);
                    // The low byte goes to the higher index, so "fe80" is stored as 0xfe then 0x80
                    // in address order.
                    bytes[index--] = (byte)n;
                    bytes[index--] = (byte)(n >> 8);
                }
            }
        }

        return bytes;
    }
}
