/*
 * Rewrites http URLs to https for a fixed set of host names, gated by three switches. The shared
 * instance is created lazily by the holder class. Its constructor reads a persisted permission
 * from MmkvUtil's default store and fills the host list. rewriteToHttps upgrades a URL only when
 * all of these hold: the host name is listed, the URL is not already https, canSwitchHttps is
 * true, and neither the suppressed nor the disabled flag is set. Every other input comes back
 * exactly as given.
 */
package app.network;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.storage2.MmkvUtil;

public class HttpsSwitcher {

    /**
     * Static and appended to by every constructor call, so each new instance adds the four hosts
     * again; contains() gives the same answer either way.
     */
    private static final List<String> httpsHosts = new ArrayList<>();
    private boolean canSwitchHttps = true;
    private boolean switchDisabled = false;
    private boolean switchSuppressed = false;

    public HttpsSwitcher() {
        // Only an explicitly stored value replaces the default of true.
        if (MmkvUtil.getDefaultStore().contains("key_can_switch_https")) {
            canSwitchHttps = MmkvUtil.getDefaultStore().getBoolean("key_can_switch_https", true);
        }
        httpsHosts.add("mobile.service-a.example");
        httpsHosts.add("mobile.service-b.example");
        httpsHosts.add("live.service-a.example");
        httpsHosts.add("live.service-b.example");
    }

    public static HttpsSwitcher getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        /**
         * Built once, on the first getInstance call, by class initialization of the holder.
         */
        private static final HttpsSwitcher INSTANCE = new HttpsSwitcher();

        static HttpsSwitcher getInstance() {
            return INSTANCE;
        }
    }

    public String rewriteToHttps(String hostIp, String hostName, String originUrl) {
        if (!(TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(hostName) || TextUtils.isEmpty(hostIp))) {
            if (originUrl.startsWith("https") || originUrl.startsWith("http")) {
                if (!httpsHosts.contains(hostName)) {
                    if (originUrl.startsWith("https")) {
                    }
                } else if (!originUrl.startsWith("https") && canSwitchHttps && !switchSuppressed && !switchDisabled) {
                    // The URL is known to start with "http", so replaceFirst changes exactly that
                    // leading scheme prefix.
                    return originUrl.replaceFirst("http", "https");
                }
            }
        }
        return originUrl;
    }

    /**
     * Any one of the three flags can block the upgrade; setters only affect later rewriteToHttps
     * calls.
     */
    public void setSwitchSuppressed(boolean switchSuppressed) {
        this.switchSuppressed = switchSuppressed;
    }

    public void setSwitchDisabled(boolean switchDisabled) {
        this.switchDisabled = switchDisabled;
    }

    public void setCanSwitchHttps(boolean canSwitchHttps) {
        this.canSwitchHttps = canSwitchHttps;
    }
}
