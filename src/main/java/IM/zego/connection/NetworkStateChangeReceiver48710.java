/*
 * Listens for broadcasts. On each one it reads the device's current default network from
 * ConnectivityManager, turns it into an integer type code and checks whether that network carries
 * VPN transport. It then passes the code, a 0/1 VPN flag and the network's text description to
 * native code through onNetTypeChanged, together with nativeHandle. Both update entry points are
 * synchronized on the receiver, so reports are produced one at a time.
 */
package im.zego.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashMap;

public class NetworkStateChangeReceiver48710 extends BroadcastReceiver {

    /**
     * Passed unchanged as the first argument of every onNetTypeChanged report.
     */
    private long nativeHandle;
    /**
     * While this is null, updateNetworkState returns without reporting anything.
     */
    private Context context;
    private ConnectivityManager connectivityManager;
    private Intent intent = new Intent();
    private int lastType = 0;
    private int lastSubtype = 0;
    private HashMap<Long, ZNetworkInfo> networkInfoMap = new HashMap<>();
    private long lastUpdateTime = 0;

    static native void setNativeLog(String message);

    static class ZNetworkInfo {
    }

    static native void onNetworkInfoChanged(long nativeHandle, ZNetworkInfo[] networkInfo);

    static native void onNetTypeChanged(long nativeHandle, int type, int vpn, String info);

    /**
     * Gives ethernet 1 and Wi-Fi 2, gives mobile 3 to 6 by radio subtype group, and gives 32 for
     * any other transport or unknown mobile subtype; for example, a mobile network with subtype
     * LTE or IWLAN yields 5.
     */
    private int mapNetworkType(NetworkInfo networkInfo) {

        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return 3;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return 4;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return 5;

                    case TelephonyManager.NETWORK_TYPE_NR:
                        return 6;
                    default:
                        return 32;
                }
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 1;
            default:
                return 32;
        }
    }

    public synchronized void updateNetworkState() {
        if (context == null) {
            return;
        }

        NetworkInfo activeNetworkInfo = null;
        boolean vpnDefault = false;
        // With no ConnectivityManager the report still goes out, as type 0, VPN 0 and an empty
        // description.
        if (connectivityManager != null) {
            try {
                // If a later query in this block throws, the info read here is kept, so the type
                // is still reported while the VPN flag stays 0.
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Null capabilities count as no VPN.
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        // a generic VPN network is running
                        vpnDefault = true;
                    }
                }
            } catch (Exception e) {
                setNativeLog("getActiveNetworkInfo failed. " + e.toString());
            }

        }

        String activeNetworkInfoStr = "";
        int MobileType = 0;

        if (activeNetworkInfo != null) {
            activeNetworkInfoStr = activeNetworkInfo.toString();
            MobileType = mapNetworkType(activeNetworkInfo);
        }

        onNetTypeChanged(nativeHandle, MobileType, vpnDefault ? 1 : 0, activeNetworkInfoStr);
    }

    /**
     * Ignores the broadcast's contents, so every broadcast triggers a full re-query and sends a
     * report even when nothing changed.
     */
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        updateNetworkState();
    }
}
