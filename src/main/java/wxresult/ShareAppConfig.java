package wxresult;

/**
 * App ids and keys for the share and sign-in SDKs, set once at start by ThirdSdkInitializer and
 * read by the share types.
 */
public final class ShareAppConfig {

    /** WeChat app id (weChatAppId and appId name the same id). */
    public static String weChatAppId;
    public static String appId;

    public static String qqAppId;
    /** Second argument of Tencent.createInstance: the file provider authority given with the QQ id. */
    public static String qqAppKey;

    public static String sinaAppKey;
    public static String sinaRedirectUrl;
    public static String sinaScope;

    public static long appIdNumber;
    public static String redirectUrl;

    public static String clientKey;
    public static String clientSecret;
    public static String clientRedirectUrl;

    private ShareAppConfig() {
    }

    public static void setWeixinAppId(String weixinAppId) {
        weChatAppId = weixinAppId;
        appId = weixinAppId;
    }

    public static void setQqAppId(String id, String authority) {
        qqAppId = id;
        qqAppKey = authority;
    }

    public static void setSinaConfig(String appKey, String redirect, String scope) {
        sinaAppKey = appKey;
        sinaRedirectUrl = redirect;
        sinaScope = scope;
    }

    public static void setAppIdAndRedirectUrl(long id, String redirect) {
        appIdNumber = id;
        redirectUrl = redirect;
    }

    public static void setKeyAndSecret(String key, String secret, String redirect) {
        clientKey = key;
        clientSecret = secret;
        clientRedirectUrl = redirect;
    }
}
