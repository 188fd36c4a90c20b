/*
 * Tracks the last network type reported by NetStateChangeReceiver and signals its single callback
 * on two transitions: from invalid to WiFi, and from WiFi to a 2G–5G mobile type. Every change
 * then stores the new type as the previous one for the next comparison.
 */
package ad.download;

import android.content.Context;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.downloadapk.net.NetStateChangeReceiver;
import com.obratec.ting.android.xmutil.NetworkType;

import app.network2.NetworkListener;

public class NetworkStateMonitor implements NetworkListener {
    private static class InstanceHolder {
        private static NetworkStateMonitor instance = new NetworkStateMonitor();

        static NetworkStateMonitor get() {
            return instance;
        }
    }

    private NetworkStateMonitor() {
    }

    private NetworkType.NetWorkType networkType;
    /**
     * Only one callback is held. Each registerListener call replaces it.
     */
    private WifiStateCallback listener;

    public static NetworkStateMonitor getInstance() {
        return InstanceHolder.get();
    }

    public interface WifiStateCallback {
        void onWifiLost();
        void onWifiConnected();
    }

    @Override
    public void onNetworkAvailable() {
        // Marks the type as invalid, so that a later change to WiFi counts as a new WiFi
        // connection.
        networkType = NetworkType.NetWorkType.NETWORKTYPE_INVALID;
    }

    @Override
    public void onNetworkChanged(NetworkType.NetWorkType networkType) {
        // Before the first change the previous type is null, so that first change never fires a
        // callback.
        NetworkType.NetWorkType previousType = this.networkType;
        if (previousType == NetworkType.NetWorkType.NETWORKTYPE_INVALID
                && networkType == NetworkType.NetWorkType.NETWORKTYPE_WIFI) {
            if (listener != null) {
                listener.onWifiConnected();
            }
        } else if (previousType == NetworkType.NetWorkType.NETWORKTYPE_WIFI
                && (networkType == NetworkType.NetWorkType.NETWORKTYPE_2G
                || networkType == NetworkType.NetWorkType.NETWORKTYPE_3G
                || networkType == NetworkType.NetWorkType.NETWORKTYPE_4G
                || networkType == NetworkType.NetWorkType.NETWORKTYPE_5G)) {
            if (listener != null) {
                listener.onWifiLost();
            }
        }
        this.networkType = networkType;
    }

    /**
     * Also subscribes this monitor to NetStateChangeReceiver again on every call, then stores the
     * callback.
     */
    public void registerListener(WifiStateCallback callback) {
        Context context = BaseApplication.getMyApplicationContext();
        NetStateChangeReceiver.createConnectivityFilter(context);
        NetStateChangeReceiver.addListener(this);
        this.listener = callback;
    }
}
