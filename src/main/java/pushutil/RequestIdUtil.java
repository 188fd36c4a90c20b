package pushutil;

/**
 * Addresses of the push server (pns) for a platform type: 1 online, 4 test, 6 uat (see
 * {@link app.push4.PushConfig#platformType}); other values use the online server.
 */
public class RequestIdUtil {
    private static final String ONLINE_HOST = "http://pns.appserver.example/";
    private static final String TEST_HOST = "http://pns.test.appserver.example/";
    private static final String UAT_HOST = "http://pns.uat.appserver.example/";

    private static String getHost(int platformType) {
        if (platformType == 4) {
            return TEST_HOST;
        }
        if (platformType == 6) {
            return UAT_HOST;
        }
        return ONLINE_HOST;
    }

    public static String getBindUrl(int platformType) {
        return getHost(platformType) + "pns-portal/push/bind";
    }

    public static String getClickUrl(int platformType) {
        return getHost(platformType) + "pns-portal/push/click";
    }
}
