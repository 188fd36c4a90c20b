/*
 * Routes network access through an IFreeFlowService obtained from ServiceRouter, and registers
 * FreeFlowService as that service on first use. Callers can use it to open connections, rewrite
 * URLs, adapt an OkHttp builder or a player HttpConfig, and build a java.net.Proxy from a Config.
 * Most entry points fall back to null or to the unchanged input when no service can be obtained.
 * setupAuthenticator installs one process-wide Authenticator that answers proxy challenges with
 * credentials built from appId, appSecret and a stored number. activeConfig, lastPhoneNumber and
 * authenticatorInstalled are the static state shared across calls, and resetAuthenticator clears
 * the install flag and the Authenticator so the next setup call installs a new one.
 */
package freeflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.freeflow.FreeFlowService;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.player.model.HttpConfig;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.util3.PrivacyPolicyChecker;

import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;

import app.abtest.ConfigCenterImpl;

import app.routing.ServiceRouter;

import player.connection.UrlConnectionProvider;

public class FreeFlowHelper {
    /**
     * Used as the first field of the proxy user name and, with appSecret, in the password digest;
     * both are read each time the credentials are rebuilt, so a change takes effect at the next
     * rebuild.
     */
    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";
    /**
     * Set on each setupAuthenticator call that has proxyMode 1 and an available service; the
     * installed Authenticator reads its proxyHost on every challenge.
     */
    private static Config activeConfig;
    /**
     * Holds the value returned by getCarrierName when the Authenticator is installed, and becomes
     * the middle field of the user name.
     */
    private static String lastPhoneNumber;
    /**
     * Prevents a second Authenticator from being installed; it is set only after the empty-number
     * check passes and is cleared by resetAuthenticator.
     */
    private static boolean authenticatorInstalled = false;

    static String getLastPhoneNum() {
        return lastPhoneNumber;
    }

    static Config getActiveConfig() {
        return activeConfig;
    }

    static String md5(String str) {
        return md5Hex(str);
    }

    /**
     * Returns the MD5 digest of the string's UTF-8 bytes as lowercase hex with two characters per
     * byte, so a successful call gives 32 characters; any exception is printed and an empty string
     * is returned instead of throwing.
     */
    private static String md5Hex(String str) {
        StringBuilder hash = new StringBuilder();

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("utf-8"));
            int length = bytes.length;

            for (int i = 0; i < length; ++i) {
                byte b = bytes[i];
                // Masking with 255 turns the signed byte into 0 to 255 before formatting, so byte
                // -1 becomes 255 and prints "ff" rather than "ffffffff".
                hash.append(String.format("%02x", new Object[]{Integer.valueOf(b & 255)}));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        return hash.toString();
    }

    /**
     * Looks the service up and, if it is absent, registers FreeFlowService as its implementation
     * and looks it up again; any failure is printed and leaves the result null, so every caller
     * must check for null.
     */
    @Nullable
    public static IFreeFlowService getFreeFlowService() {
        IFreeFlowService freeFlowService = null;

        try {
            freeFlowService = ServiceRouter.getInstance().getService(IFreeFlowService.class);
            if (freeFlowService == null) {
                try {
                    // Reading the field makes sure FreeFlowService is initialised before it is registered
                    boolean usingFreeFlow = FreeFlowService.usingFreeFlow;
                    ServiceRouter.getInstance().registerService(IFreeFlowService.class, FreeFlowService.class);
                    freeFlowService = ServiceRouter.getInstance().getService(IFreeFlowService.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return freeFlowService;
    }

    /**
     * Delegates to openFlowConnection and returns null when no service exists; getFreeFlowService
     * runs twice here, once for the check and once for the call.
     */
    public static HttpURLConnection openConnection(@Nullable Config config, String url, String method, IFreeFlowService.FreeFlowConnectionCallback callback) throws IOException {
        return getFreeFlowService() != null ? getFreeFlowService().openFlowConnection(config, url, method, callback) : null;
    }

    /**
     * Builds the proxy on a separate thread and waits at most 2000 ms for it. If the thread has
     * not finished by then, or construction threw, proxy[0] is still null and null is returned; an
     * interrupted wait is printed and returns whatever has been set.
     */
    @Nullable
    public static Proxy createProxy(@Nullable final Config config, final boolean https) {
        // Builds the proxy only when config.enabled is set; otherwise null.
        if (config != null && config.enabled) {
            // A one-element array lets the anonymous Runnable hand its result back to this method.
            final Proxy[] proxy = new Proxy[1];
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        int port = config.proxyPort;
                        String hostname = config.proxyHost;
                        if (https) {
                            // For HTTPS, config.httpsProxyPort and config.httpsProxyHost replace the port and host when set,
                            // else the HTTP values are kept.
                            port = config.httpsProxyPort > 0 ? config.httpsProxyPort : port;
                            hostname = TextUtils.isEmpty(config.httpsProxyHost) ? config.proxyHost : config.httpsProxyHost;
                        }

                        // config.socksProxy selects SOCKS; otherwise an HTTP proxy.
                        proxy[0] = new Proxy(config.socksProxy ? Proxy.Type.SOCKS : Proxy.Type.HTTP, new InetSocketAddress(hostname, port));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }, "Config.java Create Proxy");
            thread.start();

            try {
                thread.join(2000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            return proxy[0];
        } else {
            return null;
        }
    }

    /**
     * True only when a service exists, it reports free flow as enabled, the connection is mobile
     * and NetworkType.getOperator returns 1.
     */
    public static boolean isUnicomNetwork(Context context) {
        return getFreeFlowService() != null && getFreeFlowService().isFreeFlowEnabled() ? NetworkType.isConnectMOBILE(context) && NetworkType.getOperator(context) == 1 : false;
    }

    /**
     * Clears the default Authenticator for the whole process; the next usable setupAuthenticator
     * call installs a new one and reads the number again.
     */
    public static void resetAuthenticator() {
        authenticatorInstalled = false;
        Authenticator.setDefault((Authenticator) null);
    }

    /**
     * Returns a rewritten URL only when the privacy policy is agreed, a service exists and
     * isUnicomNetwork holds; if the service returns the same URL, the result is null, so a
     * non-null result always differs from the input.
     */
    @Nullable
    public static String getFreeFlowUrl(Context context, String url) {
        if (!PrivacyPolicyChecker.isPrivacyPolicyAgreed(context)) {
            return null;
        } else {
            IFreeFlowService freeFlowService = getFreeFlowService();
            if (freeFlowService != null && isUnicomNetwork(context)) {
                String flowUrl = freeFlowService.getFlowMessage(context, url);
                return TextUtils.equals(flowUrl, url) ? null : flowUrl;
            } else {
                return null;
            }
        }
    }

    /**
     * Acts only for proxyMode 1 with a service available. activeConfig is updated on every such
     * call, but the Authenticator is installed once, and it keeps the installing call's config for
     * its port check.
     */
    public static void setupAuthenticator(final Config config) {
        if (config != null && config.proxyMode == 1) {
            IFreeFlowService freeFlowService = getFreeFlowService();
            if (freeFlowService != null) {
                activeConfig = config;
                if (!authenticatorInstalled) {
                    Logger.logToFile("FreeFlowService", "setUnicomAuthenticator");
                    lastPhoneNumber = freeFlowService.getCarrierName();
                    // When no number is available and the config-center switch (default true) is
                    // on, the method returns without installing; authenticatorInstalled stays
                    // false, so a later call tries again.
                    if (TextUtils.isEmpty(lastPhoneNumber)) {
                        Logger.logToFile("FreeFlowService", "setUnicomAuthenticator  lastRequestPhoneNum isNull");
                        if (ConfigCenterImpl.getInstance().getBoolOrDefault("android", "free_flow_phone_null_return", true)) {
                            Logger.logToFile("FreeFlowService", "setUnicomAuthenticator  lastRequestPhoneNum isNull return");
                            return;
                        }
                    }

                    authenticatorInstalled = true;
                    // Replaces any existing default Authenticator for the whole process.
                    Authenticator.setDefault(new Authenticator() {
                        Pair<String, String> cachedCredentials = null;
                        long lastAuthTime;

                        // The user name is appId, the number and the current Unix seconds joined
                        // by '&'; the password is the MD5 hex of that string plus '&' and
                        // appSecret. For example, appId "a" and number "n" at 1000 s give user
                        // "a&n&1000" and password md5("a&n&1000&" + appSecret).
                        private Pair<String, String> buildCredentials() {
                            String params = FreeFlowHelper.appId + "&" + FreeFlowHelper.getLastPhoneNum() + "&" + System.currentTimeMillis() / 1000L;
                            return new Pair(params, FreeFlowHelper.md5(String.format("%s&%s", params, FreeFlowHelper.appSecret)));
                        }

                        protected PasswordAuthentication getPasswordAuthentication() {
                            // Answers only when the host matches the active config's host or the
                            // named proxy domain and the port equals config.proxyPort from installation;
                            // all other requests get null.
                            if (this.getRequestingHost() != null && (FreeFlowHelper.getActiveConfig() != null && this.getRequestingHost().equalsIgnoreCase(FreeFlowHelper.getActiveConfig().proxyHost) || this.getRequestingHost().contains("proxy.10155.com")) && config.proxyPort == this.getRequestingPort()) {
                                // Credentials are rebuilt when none exist or when more than
                                // 3600000 ms (one hour) have passed since the last build, so the
                                // timestamp sent in the user name is at most an hour old.
                                if (System.currentTimeMillis() - this.lastAuthTime > 3600000L || this.cachedCredentials == null) {
                                    this.cachedCredentials = this.buildCredentials();
                                    this.lastAuthTime = System.currentTimeMillis();
                                }

                                return new PasswordAuthentication(this.cachedCredentials.first, this.cachedCredentials.second.toCharArray());
                            } else {
                                return null;
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Copies a Config into a new HttpConfig, using a default Config when given null; ioTimeout
     * maps to writeTimeOut and proxyMode maps to proxyType.
     */
    public static HttpConfig toHttpConfig(@Nullable Config config) {
        if (config == null) {
            config = new Config();
        }

        HttpConfig httpConfig = new HttpConfig();
        httpConfig.useProxy = config.enabled;
        httpConfig.useCache = config.useCache;
        httpConfig.proxyHost = config.proxyHost;
        httpConfig.proxyPort = config.proxyPort;
        httpConfig.httpsProxyPort = config.httpsProxyPort;
        httpConfig.authorization = config.authorization;
        httpConfig.connectionTimeOut = config.connectTimeout;
        httpConfig.readTimeOut = config.readTimeout;
        httpConfig.writeTimeOut = config.ioTimeout;
        httpConfig.method = config.method;
        httpConfig.property = config.property;
        httpConfig.proxyType = config.proxyMode;
        // A final copy is needed so the anonymous provider can capture it; the provider opens each
        // URL through openConnection with this config and its method, so it yields null when no
        // service exists.
        final Config finalConfig = config;
        httpConfig.mGetHttpUrlConnectByUrl = new UrlConnectionProvider() {
            public HttpURLConnection getHttpUrlConnection(String url) throws IOException {
                return FreeFlowHelper.openConnection(finalConfig, url, finalConfig.method, (IFreeFlowService.FreeFlowConnectionCallback) null);
            }
        };
        return httpConfig;

    }

    /**
     * Lets the service adjust the OkHttp builder; without a service the builder is returned
     * untouched.
     */
    public static OkHttpClient.Builder applyFreeFlow(@NonNull Context context, @Nullable Config config, @NonNull OkHttpClient.Builder builder, boolean enable) {

        return getFreeFlowService() != null ? getFreeFlowService().resolveFlowRequest(context, config, builder, enable) : builder;

    }
}
