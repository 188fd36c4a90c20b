package util;

/**
 * Address checks for the local-IP lookup in app.playback.NetworkUtils2.
 */
public class BalanceListener {

    /**
     * True for a dotted IPv4 address: four decimal parts, each 0 to 255.
     */
    public static boolean isIpv4Address(String address) {
        if (address == null) {
            return false;
        }
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
