/*
 * Applies switches that the gateway returns in HTTPS response headers to static, process-wide
 * state. It reads three headers in turn, and each one can change only its own setting.
 */
package app.network;

import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

public class GatewaySwitch {

    /**
     * Starts true; the first ticket-switch header with value 0 clears it, and nothing here sets it
     * back.
     */
    static boolean useTicketEnabled = true;
    /**
     * Holds the per-host protocol mode from the gateway: 0, 1 or 2.
     */
    private static final Map<String, Integer> protocolSwitches = new ConcurrentHashMap<>();
    /**
     * 总开关，只要网关一个域名关闭这个功能，那么所有域名都关闭这个功能，所以使用一个静态的关闭开关
     */
    private static boolean protocolSwitchAllEnabled = true;

    public static boolean isUseTicketEnabled() {
        return useTicketEnabled;
    }

    /**
     * 解析网关配置的header信息
     */
    static void applyGatewayHeaders(String host, Headers headers) {
        if (TextUtils.isEmpty(host)
                || headers == null
                || headers.size() == 0) {
            return;
        }
        // Checked only while still on, so the off value acts once and HTTPS switching stays
        // disabled afterwards.
        if (protocolSwitchAllEnabled) {
            String sw = headers.get("x-a1-protocol-switch-all");
            if (!TextUtils.isEmpty(sw)) {
                if (sw.equals("off")) {
                    protocolSwitchAllEnabled = false;
                    //取消强制https
                    HttpsSwitcher.getInstance().setCanSwitchHttps(false);
                }
            }
        }

        String ticketSw = headers.get("x-a1-use-ticket-switch");
        // Acts only once: after the value 0 clears the flag, later ticket headers are ignored.
        if (!TextUtils.isEmpty(ticketSw) && GatewaySwitch.useTicketEnabled) {
            if (ticketSw.equals("0")) {
                protocolSwitches.put(host, 0);
                SslExtensionSocketFactory.closePersistentCache();
                useTicketEnabled = false;
                Logger.i("GatewaySwitchManager", "close x-a1-use-ticket-switch ");
            }
        }

        String sw = headers.get("x-a1-protocol-switch");
        if (TextUtils.isEmpty(sw)) {
            return;
        }
        // Values other than 0, 1 or 2 are ignored, leaving any earlier entry for the host in
        // place.
        if (sw.equals("0")) {
            protocolSwitches.put(host, 0);
        } else if (sw.equals("1")) {
            protocolSwitches.put(host, 1);
        } else if (sw.equals("2")) {
            protocolSwitches.put(host, 2);
        }
    }
}
