/*
 * Static helpers read the active connection through the connectivity, telephony and Wi-Fi
 * services. They give type codes, names, a carrier code and label, a local IPv4 string, and DNS
 * servers from system properties. getLocalIp builds on getNetworkType and the two address lookups
 * and caches its answer. isCellularDataRestricted weighs the network type against the free-flow
 * service. State sits in plain static fields with no locking, so every caller shares one copy.
 */
package app.playback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import util.BalanceListener;

import app.stats2.ToastUtil;

import freeflow.FreeFlowHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public final class NetworkUtils2 {
    /**
     * Cache for getLocalIp: once non-empty it is returned on every later call without a new
     * lookup, and setting it to null or "" forces a fresh one.
     */
    public static String localIp;

    /** Time of the last click let through by isFastClick. */
    private static long lastClickTime;

    /**
     * True when this call comes within 500 ms of the last one let through, so a quick second tap
     * on any button is dropped.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime moves only when a click passes, so taps at 1000, 1300 and 1600 ms give
        // false, true, false. Math.abs also counts a clock set back by under 500 ms as fast.
        if (Math.abs(now - lastClickTime) < 500L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
    /**
     * When true, isCellularDataRestricted answers false before checking anything else.
     */
    public static boolean freeFlowDisabled;

    /**
     * A null callback is a no-op; otherwise onConfirmed runs once, with no check on granted or
     * versionCode.
     */
    public static void notifyCallbackWithCode(Callback callback, boolean granted, int versionCode) {
        if (callback != null) {
            callback.onConfirmed();
        }
    }

    public static void notifyCallbackQuiet(Callback callback, boolean granted) {
        if (callback != null) {
            callback.onConfirmed();
        }
    }

    /**
     * android.os.SystemProperties is a hidden platform class, so its static get is reached by
     * reflection; a missing class or method yields "".
     */
    public static String getDnsServers() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (clazz == null) {
            return "";
        }
        Method get = null;
        try {
            get = clazz.getMethod("get", String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (get == null) {
            return "";
        }
        // Each non-empty value is followed by one space, giving "a b " for two servers; values
        // that are null, empty or whose lookup throws are skipped.
        StringBuilder sb = new StringBuilder();
        String[] names = new String[]{"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
        for (int i = 0; i < names.length; i++) {
            String value = null;
            try {
                value = (String) get.invoke(null, new Object[]{names[i]});
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if (!(value == null || "".equals(value))) {
                sb.append(value);
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first address in enumeration order that is not loopback and that
     * BalanceListener.isIpv4Address accepts; null when none qualifies or the interfaces cannot be
     * listed.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddress = en.nextElement().getInetAddresses();
                while (enumIpAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!(inetAddress.isLoopbackAddress() || !BalanceListener.isIpv4Address(inetAddress.getHostAddress()))) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * -1 covers a null context, a missing service, and no active or an unavailable network, with
     * thrown lookups treated as missing. Type 1 (ConnectivityManager.TYPE_WIFI) gives 1 and any
     * other available type gives 0.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager manager = null;
        try {
            manager = SystemServiceManager.getConnectivityManager(context.getApplicationContext());
        } catch (Exception e) {
        }
        if (manager == null) {
            return -1;
        }
        NetworkInfo nInfo = null;
        try {
            nInfo = manager.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        if (nInfo == null || !nInfo.isAvailable()) {
            return -1;
        }
        if (nInfo.getType() == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Unlike getNetworkType, exceptions pass through and availability is not checked; non-Wi-Fi
     * networks return getExtraInfo, which can be null.
     */
    public static String getActiveNetworkName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        ConnectivityManager cm = SystemServiceManager.getConnectivityManager(ctx.getApplicationContext());
        if (cm == null) {
            return null;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null) {
            return null;
        }
        if (netInfo.getType() == 1) {
            return "WIFI";
        }
        return netInfo.getExtraInfo();
    }

    /**
     * Parts are joined with "|", so an invalid network type leaves the middle empty, as in
     * "NetworkAvaliable:false||" followed by the carrier label.
     */
    public static String getNetworkDescription(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkAvaliable:");
        sb.append(isNetworkConnected(context));
        sb.append("|");
        sb.append(getNetworkTypeName(context));
        sb.append("|");
        sb.append(getCarrierName(context));
        return sb.toString();
    }

    public static String getNetworkTypeName(@NonNull Context context) {
        ConnectivityManager cm = SystemServiceManager.getConnectivityManager(context);
        String network = formatNetworkTypeName(context, cm);
        return network;
    }

    /**
     * Null and NETWORKTYPE_INVALID both give "". Locale.US keeps the upper-casing the same under
     * every device locale; for example, a Turkish locale cannot turn i into İ.
     */
    public static String formatNetworkTypeName(@NonNull Context context, ConnectivityManager cm) {
        NetworkType.NetWorkType netWorkType = NetworkType.getNetWorkType(context, cm);
        if (netWorkType == null) {
            return "";
        }
        switch (netWorkType) {
            case NETWORKTYPE_INVALID:
                return "";
            default:
                return netWorkType.getName().toUpperCase(Locale.US);
        }
    }

    /**
     * Raw name, without the upper-casing or the empty result for an invalid type that
     * formatNetworkTypeName adds.
     */
    public static String getNetworkName(Context context) {
        return NetworkType.getNetWorkType(context).getName();
    }

    /**
     * Exact match on the SIM operator: three codes give 0, one gives 1 and two give 2; null, a
     * telephony error or any other code gives 3.
     */
    public static int getCarrierType(Context context) {
        String IMSI = null;
        try {
            IMSI = SystemServiceManager.getTelephonyManager(context).getSimOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (IMSI != null) {
            switch (IMSI) {
                case "46000":
                case "46002":
                case "46007":
                    return 0;
                case "46001":
                    return 1;
                case "46003":
                case "46005":
                    return 2;
            }
        }
        return 3;
    }

    /**
     * Every code other than 0, 1 and 2, in practice 3, takes the default label.
     */
    public static String getCarrierName(Context context) {
        switch (getCarrierType(context)) {
            case 0:
                return "中国移动";
            case 1:
                return "中国联通";
            case 2:
                return "中国电信";
            default:
                return "未知";
        }
    }

    public static String getLocalIp(Context context) {
        if (!TextUtils.isEmpty(localIp)) {
            return localIp;
        }
        // Type 0 scans interfaces, type 1 asks the Wi-Fi service, and -1 leaves the cache as it
        // was.
        int networkType = getNetworkType(context);
        if (networkType == 0) {
            localIp = getLocalIpAddress();
        } else if (networkType == 1) {
            localIp = getWifiIpAddress(context);
        }
        // The fallback is returned but not cached, so the next call looks up again.
        if (TextUtils.isEmpty(localIp)) {
            return "192.168.1.1";
        }
        return localIp;
    }

    /**
     * Returns 0 for every model, null included.
     */
    public static int getPlayableTypeCode(PlayableModel playableModel) {
        return 0;
    }

    /**
     * Yields "" when there is no Wi-Fi service or no connection info; any Throwable from
     * getConnectionInfo counts as no info.
     */
    private static String getWifiIpAddress(Context ctx) {
        WifiManager wifiManager = SystemServiceManager.getWifiManager(ctx.getApplicationContext());
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            return "";
        }
        return ipToString(wifiInfo.getIpAddress());
    }

    private static String ipToString(int ip) {
        StringBuilder withFirstOctet = new StringBuilder().append(ip & 255).append(".");
        int upperThreeBytes = ip >> 8;
        StringBuilder withSecondOctet = withFirstOctet.append(upperThreeBytes & 255).append(".");
        int upperTwoBytes = upperThreeBytes >> 8;
        return withSecondOctet.append(upperTwoBytes & 255).append(".").append((upperTwoBytes >> 8) & 255).toString();
    }

    public static interface Callback {
        void onConfirmed();
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkType.isConnectTONetWork(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkType.isNetworkAvailable(context);
    }

    /**
     * The web help page can only load while some network is up; offline the native hint page is
     * the one that shows.
     */
    public static boolean shouldShowWebNetworkHelp(Context context) {
        return context != null && NetworkType.isConnectTONetWork(context);
    }

    /** The last model that started playing when it was not a Track, as "kind:dataId". */
    public static String lastModelInfo;

    public static String getModelInfo(PlayableModel playableModel) {
        if (playableModel == null) {
            return null;
        }
        return playableModel.getKind() + ":" + playableModel.getDataId();
    }

    public static void saveModelInfo(String modelInfo) {
        lastModelInfo = modelInfo;
    }

    /**
     * With onlyCheck false and priority 0, a free-flow user on cellular data is never restricted
     * here.
     */
    public static boolean isFreeFlowRestricted() {
        return isCellularDataRestricted(false, 0);
    }

    /**
     * A type of 1 restricts on any cellular network.
     */
    public static boolean isFreeFlowRestrictedFor(int type) {
        return isCellularDataRestricted(false, type);
    }

    /**
     * The result is false, meaning not restricted, with no app context, with freeFlowDisabled set,
     * or on an invalid or Wi-Fi network. Otherwise priority 1, a missing free-flow service or a
     * non-free-flow user all restrict. A free-flow user is restricted only when onlyCheck is true
     * and getFlowType() is 1: flow type 1 gives false with onlyCheck false and true with it true.
     */
    public static boolean isCellularDataRestricted(boolean onlyCheck, int priority) {
        if (BaseApplication.getMyApplicationContext() == null) {
            return false;
        }
        if (freeFlowDisabled) {
            return false;
        }
        NetworkType.NetWorkType netWorkType = NetworkType.getNetWorkType(BaseApplication.getMyApplicationContext());
        if (netWorkType == NetworkType.NetWorkType.NETWORKTYPE_INVALID || netWorkType == NetworkType.NetWorkType.NETWORKTYPE_WIFI) {
            return false;
        }
        if (priority == 1) {
            return true;
        }
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        if (freeFlowService == null || !freeFlowService.isFreeFlowUser()) {
            return true;
        }
        if (!onlyCheck || freeFlowService.getFlowType() != 1) {
            return false;
        }
        return true;
    }

    /*
     * 无网络时弹出 toast 提示并返回 true
     * */
    public static boolean isOfflineWithToast() {
        // Reads the application context, so callers need no Context of their own; the toast shows
        // only on the offline path.
        if (!isNetworkConnected(BaseApplication.getMyApplicationContext())) {
            ToastUtil.showShortRes(R.string.host_network_error);
            return true;
        }
        return false;
    }
}
