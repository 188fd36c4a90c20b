/*
 * Builds the service URLs for the current environment. The fixed base URL is rewritten by
 * inserting an environment label into its host, and the login URL is appended to that result.
 * Environment 1 leaves URLs untouched, while environments 4 and 6 insert test or uat.
 */
package app.imc;

import android.net.Uri;
import android.text.TextUtils;

import envswitch.EnvSwitchReceiver;

public class ImcUrls {
    private static String baseUrl = "https://push.service.example/";

    // 环境
    private static String applyEnvPrefix(String url) {
        // Environment 1 or an empty URL returns unchanged without any parsing.
        if (1 == EnvSwitchReceiver.getEnvironment() || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = null;
        String host = null;
        String[] listArr = null;
        // A parse failure, including a null host, is only logged; listArr then stays null and the
        // URL is returned as is.
        try {
            uri = Uri.parse(url);
            host = uri.getHost();
            listArr = host.split("\\.");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listArr != null) {
            if (listArr.length == 2) {
                // A two-label host gets the prefix in front, e.g. example.com becomes
                // test.example.com under environment 4.
                return url.replaceFirst(host, envSubdomain() + "." + host);
            } else if (listArr.length >= 3) {
                //域名中间字段进行更换, e.g: baidu.com-->test.baidu.com, www.baidu.com-->www.test.baidu.com
                String wholedomain = listArr[listArr.length - 2];
                // The second-to-last label gets the prefix, e.g. push.service.example becomes
                // push.test.service.example. String.replace changes every occurrence of that label
                // text in the host, not only the one at that position.
                return url.replaceFirst(host, host.replace(wholedomain, envSubdomain() + "." + wholedomain));
            }
        }
        return url;
    }

    /**
     * Maps the environment code to a label: 4 gives test, 6 gives uat, and any other code gives an
     * empty string.
     */
    private static String envSubdomain() {
        if (1 == EnvSwitchReceiver.getEnvironment()) {
            return "";
        }
        if (4 == EnvSwitchReceiver.getEnvironment()) {
            return "test";
        }
        if (6 == EnvSwitchReceiver.getEnvironment()) {
            return "uat";
        }
        return "";
    }

    public static String getBaseUrl() {
        return applyEnvPrefix(baseUrl);
    }

    public static String getLoginUrl() {
        return getBaseUrl() + "imc-vistor-push-login-web/login";
    }
}
