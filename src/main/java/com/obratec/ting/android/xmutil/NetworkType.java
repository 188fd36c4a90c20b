/*
 * Sorts the active network into a NetWorkType, maps the SIM operator code to an int, and passes
 * connectivity broadcasts on to the registered listeners. Each network query goes through
 * activeInfo, which turns a null context, a missing ConnectivityManager or a thrown exception into
 * null, so callers see "not connected" rather than a failure. Listeners sit in a copy-on-write
 * list. The first add that finds an application registers a single receiver on it, and its
 * broadcasts reach notifyNetworkChanged. That receiver stays registered until unregisterReceiver
 * is called, however many listeners remain.
 */
package com.obratec.ting.android.xmutil;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.obratec.ting.android.xmutil.app.XmAppHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Current network kind and SIM operator, and the connectivity broadcast that tells the
 * INetworkChangeListener set about changes.
 */
public class NetworkType {

    /**
     * getName gives the short lowercase label of each kind, for example "wifi" for
     * NETWORKTYPE_WIFI.
     */
    public enum NetWorkType {
        NETWORKTYPE_INVALID("none"),
        NETWORKTYPE_WAP("wap"),
        NETWORKTYPE_2G("2g"),
        NETWORKTYPE_3G("3g"),
        NETWORKTYPE_4G("4g"),
        NETWORKTYPE_5G("5g"),
        NETWORKTYPE_WIFI("wifi");

        private final String name;

        NetWorkType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** getOperator results. */
    public static final int OPERATOR_NONE = -1;
    public static final int OPERATOR_MOBILE = 0;
    public static final int OPERATOR_UNICOM = 1;
    public static final int OPERATOR_TELECOM = 2;

    /**
     * Copy-on-write lets notifyNetworkChanged iterate over a snapshot while listeners are added or
     * removed on other threads.
     */
    private static final List<INetworkChangeListener> sListeners = new CopyOnWriteArrayList<>();
    /**
     * Non-null exactly while a receiver is registered; it is read and written only inside the
     * synchronized registerReceiver and unregisterReceiver.
     */
    private static BroadcastReceiver sReceiver;

    /**
     * A null context gives NETWORKTYPE_INVALID at once; a context without a ConnectivityManager
     * gives the same result through activeInfo.
     */
    public static NetWorkType getNetWorkType(Context context) {
        if (context == null) {
            return NetWorkType.NETWORKTYPE_INVALID;
        }
        return getNetWorkType(context, SystemServiceManager.getConnectivityManager(context));
    }

    @SuppressLint("MissingPermission")
    public static NetWorkType getNetWorkType(Context context, ConnectivityManager cm) {
        NetworkInfo info = activeInfo(cm);
        // A network that is known but not yet connected, for example still connecting, counts as
        // INVALID, the same as no network.
        if (info == null || !info.isConnected()) {
            return NetWorkType.NETWORKTYPE_INVALID;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetWorkType.NETWORKTYPE_WIFI;
        }
        // Connected links that are neither Wi-Fi nor mobile, such as ethernet or bluetooth, also
        // report INVALID.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetWorkType.NETWORKTYPE_INVALID;
        }
        // The mobile subtype decides the generation. For example, NETWORK_TYPE_HSPA gives 3G, and
        // IWLAN is grouped with LTE as 4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetWorkType.NETWORKTYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetWorkType.NETWORKTYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetWorkType.NETWORKTYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetWorkType.NETWORKTYPE_5G;
            default:
                // A mobile link of unknown generation that goes through a WAP gateway
                // (e.g. "cmwap") is told apart from plain mobile data.
                String apn = info.getExtraInfo();
                if (apn != null && apn.toLowerCase().contains("wap")) {
                    return NetWorkType.NETWORKTYPE_WAP;
                }
                // An unknown subtype whose extra info does not mention a WAP gateway is treated as
                // 4G.
                return NetWorkType.NETWORKTYPE_4G;
        }
    }

    public static boolean isConnectTONetWork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Same answer as isConnectTONetWork: true only for a connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isConnectTONetWork(context);
    }

    public static boolean isConnectToWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Only the active network is checked, so with both Wi-Fi and mobile up this usually answers
     * for whichever the system made active.
     */
    public static boolean isConnectMOBILE(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * @return OPERATOR_MOBILE (0), OPERATOR_UNICOM (1), OPERATOR_TELECOM (2) from the SIM's
     * MCC+MNC, or OPERATOR_NONE (-1)
     */
    public static int getOperator(Context context) {
        if (context == null) {
            return OPERATOR_NONE;
        }
        return getOperator(SystemServiceManager.getTelephonyManager(context));
    }

    /**
     * getSimOperator may throw, for example when the phone service is unavailable; that case and a
     * null code both give OPERATOR_NONE.
     */
    public static int getOperator(TelephonyManager tm) {
        if (tm == null) {
            return OPERATOR_NONE;
        }
        String code;
        try {
            code = tm.getSimOperator();
        } catch (Exception e) {
            return OPERATOR_NONE;
        }
        if (code == null) {
            return OPERATOR_NONE;
        }
        // The code must equal one of the listed strings exactly. For example, "46001" gives
        // OPERATOR_UNICOM, and any unlisted code gives OPERATOR_NONE.
        switch (code) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return OPERATOR_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return OPERATOR_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return OPERATOR_TELECOM;
            default:
                return OPERATOR_NONE;
        }
    }

    /**
     * Adds the listener; the first one registers the connectivity receiver on the application.
     */
    public static void addNetworkChangeListener(INetworkChangeListener listener) {
        // A null or already-added listener is ignored, so each listener is told at most once per
        // change.
        if (listener == null || sListeners.contains(listener)) {
            return;
        }
        sListeners.add(listener);
        // Runs on every successful add, but registerReceiver returns at once when a receiver
        // exists. If no application is available yet, the listener is still kept and a later add
        // tries registering again.
        registerReceiver(XmAppHelper.getApplication());
    }

    public static void removeNetworkChangeListener(INetworkChangeListener listener) {
        sListeners.remove(listener);
    }

    /**
     * Synchronized so two threads adding the first listeners at the same time cannot register two
     * receivers.
     */
    private static synchronized void registerReceiver(Application application) {
        if (sReceiver != null || application == null) {
            return;
        }
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyNetworkChanged(context, intent);
            }
        };
        // Registered on the application context, so the receiver is not tied to any activity's
        // lifetime.
        application.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void unregisterReceiver(Context context) {
        if (sReceiver == null || context == null) {
            return;
        }
        try {
            // Unregisters through the application context to match where registerReceiver put it.
            // An IllegalArgumentException, thrown when the receiver is not registered there, is
            // only logged.
            context.getApplicationContext().unregisterReceiver(sReceiver);
        } catch (IllegalArgumentException e) {
            Logger.i("NetworkType", "receiver not registered: " + e.getMessage());
        }
        // Cleared in every case, so the next addNetworkChangeListener can register a fresh
        // receiver.
        sReceiver = null;
    }

    /**
     * Tells every listener the new type; status is the active network's ConnectivityManager
     * type (TYPE_WIFI, TYPE_MOBILE, ...) or -1 when nothing is connected.
     */
    static void notifyNetworkChanged(Context context, Intent intent) {
        // type and status come from two separate queries of the active network, so a change
        // between them can make them disagree.
        NetWorkType type = getNetWorkType(context);
        NetworkInfo info = activeInfo(context);
        // For example, a connected Wi-Fi network gives ConnectivityManager.TYPE_WIFI, while a
        // disconnected or missing one gives -1.
        int status = info != null && info.isConnected() ? info.getType() : -1;
        for (INetworkChangeListener listener : sListeners) {
            listener.onNetworkChanged(context, intent, type, status);
        }
    }

    /**
     * Null context gives null, and so does a context that has no ConnectivityManager.
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        return activeInfo(SystemServiceManager.getConnectivityManager(context));
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeInfo(ConnectivityManager cm) {
        if (cm == null) {
            return null;
        }
        try {
            // Any exception, for example a SecurityException when the network-state permission is
            // missing, is swallowed as null.
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
