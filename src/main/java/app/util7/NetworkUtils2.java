/*
 * Reports network state from Android's ConnectivityManager: whether an active connection exists,
 * and a coarse type label of WIFI, 2G, 3G, 4G or empty. The connection check leans toward true
 * when it cannot tell. The type lookup leans toward an empty label.
 */
package app.util7;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.obratec.ting.android.framework.BaseApplication;

import upload.config.UploadUrlBuilder;

public final class NetworkUtils2 {

    // 是否有可连接的网络
    public static boolean isNetworkConnected() {
        Context context = BaseApplication.getMyApplicationContext();
        if (context == null) {
            // With no application context, the device is assumed to be connected.
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo network = cm.getActiveNetworkInfo();
            return network != null && network.isConnected();
        } catch (Exception e) {
            // Any failure while reading network info, such as a null manager, also counts as
            // connected.
            return true;
        }
    }

    public static String getNetworkType2(Context context) {
        if (context == null) {
            // A null context throws only when UploadUrlBuilder.enabled is set; otherwise it yields
            // an empty label.
            if (UploadUrlBuilder.enabled) {
                throw new NullPointerException();
            }
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "";
        }
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()
                    && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else {
                // This branch is reached for any non-WiFi state, including no connection at all,
                // so a disconnected phone can still report its cellular class.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    // Any other network type, including unknown, maps to an empty label.
                    default:
                        return "";
                }
            }
        } catch (Exception e) {
            // Failures such as a missing telephony service or a denied permission return an empty
            // label.
            return "";
        }
    }
}
