/*
 * Builds the login URL from a fixed base, rewriting its host for any environment other than 1 as
 * reported by EnvSwitchReceiver. It appends either a path set through setLoginPath or the default
 * login path. Both fields are static and shared, so setLoginPath affects every later getLoginUrl
 * call.
 */
package csinfo;

import android.net.Uri;
import android.text.TextUtils;

import envswitch.EnvSwitchReceiver;

/**
 * <p>Description  : 根据不同运行环境获取不同的登陆地址.</p>
 */

public class EnvironmentUrls {

    private static String baseUrl = "https://login.voicehub.example/";
    private static String overridePath = null;

    /**
     * 按照环境构建地址
     *
     * @param baseUrl 基础Url
     * @return 按照环境设置的地址
     */
    private static String rewriteHostForEnv(String baseUrl) {
        if (EnvSwitchReceiver.getEnvironment() == 1 || TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        String[] representations = null;
        String host = null;
        try {
            host = Uri.parse(baseUrl).getHost();
            representations = host.split("\\.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing fails, the base URL is returned unchanged.
        if(representations == null){
            return baseUrl;
        }
        // With two labels the prefix goes in front, e.g. environment 4 turns "example.com" into
        // "test.example.com".
        if (representations.length == 2) {
            baseUrl = baseUrl.replaceFirst(host, envPrefix() + "." + host);
        } else if (representations.length >= 3) {
            String system = representations[representations.length - 2];
            String dstStr = envPrefix() + "." + system;
            baseUrl = baseUrl.replaceFirst(host, host.replace(system, dstStr));
        }
        return baseUrl;
    }


    private static String envPrefix() {
        if (EnvSwitchReceiver.getEnvironment() == 1) {
            return "";
        } else if (EnvSwitchReceiver.getEnvironment() == 4) {
            return "test";
        } else if (EnvSwitchReceiver.getEnvironment() == 6) {
            return "uat";
        }
        return "";
    }

    public static String getBaseUrl() {
        return rewriteHostForEnv(baseUrl);
    }

    public static String getLoginUrl() {
        // The override is appended directly after the base, which ends in "/", so it should not
        // start with a slash.
        if (overridePath != null) {
            return getBaseUrl() + overridePath;
        }
        return getBaseUrl() + "imc-login-web/login";
    }

    public static void setLoginPath(String loginPath) {
        overridePath = loginPath;
    }
}
