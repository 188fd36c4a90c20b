/*
 * Builds request URLs for the A/B and configuration endpoints, choosing the base from the
 * singleton's environment at call time: 4 picks the test base, 6 the UAT base, and any other value
 * the production base. Query parameters are appended unencoded as key=value pairs joined by "&".
 */
package app.abtest;

import java.util.Map;

public class ServerUrls {

    /**
     * Example: {a=1, b=2} gives the batch path + "?a=1&b=2", in map iteration order, once the
     * trailing "&" is trimmed; a null or empty map adds no "?".
     */
    static String buildBatchUrl(Map<String, String> params) {
        String baseBatchUrl = baseUrl () + "football-portal/diff3/batch";
        if (params != null && params.size() > 0) {
            baseBatchUrl = baseBatchUrl + "?";
            for (Map.Entry<String,String> entry : params.entrySet()) {
                baseBatchUrl = baseBatchUrl + entry.getKey() + "=" + entry.getValue() + "&";
            }
        }
        if (baseBatchUrl.endsWith("&")) {
            return baseBatchUrl.substring(0, baseBatchUrl.length() - 1);
        } else {
            return baseBatchUrl;
        }
    }

    static String buildDiffUrl() {
        return baseUrl () + "abtest-portal/diff";
    }

    static String buildSyncUrl(Map<String, String> params) {
        // The current time in milliseconds is appended as the last path segment, so each call
        // gives a different URL.
        String syncUrl = baseUrl () + "abtest-portal/sync/" + System.currentTimeMillis();
        if (params != null && params.size() > 0) {
            syncUrl = syncUrl + "?";
            for (Map.Entry<String,String> entry : params.entrySet()) {
                syncUrl = syncUrl + entry.getKey() + "=" + entry.getValue() + "&";
            }
            if (syncUrl.endsWith("&")) {
                return syncUrl.substring(0, syncUrl.length() - 1);
            }
        }
        return syncUrl;
    }

    private static String TEST_BASE = "https://mobile.test.service.example/";
    private static String PROD_BASE = "https://mobile.service.example/";
    private static String UAT_BASE = "https://mobile.uat.service.example/";

    /**
     * Read on each call, so a setEnvironment change affects the next URL built.
     */
    private static String baseUrl () {
        if (ConfigCenterImpl.getInstance().getEnvironment() == 4) {
          return TEST_BASE;
        } else if (ConfigCenterImpl.getInstance().getEnvironment() == 6) {
          return UAT_BASE;
        } else {
            return PROD_BASE;
        }
    }

    static String buildFeaturesUrl() {
        return baseUrl () + "facemask-portal/profile/features/" + System.currentTimeMillis();
    }
}
