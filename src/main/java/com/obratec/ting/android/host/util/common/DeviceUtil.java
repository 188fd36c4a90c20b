/*
 * Collects device, build, network and app facts as static helpers, and starts camera, settings and
 * permission flows for an Activity or Fragment. Most getters compute a value once and keep it in a
 * static field, so later calls return the first result; empty results are usually not stored, so
 * they are tried again. The WebView user agent goes through layers: the memory field, then the
 * data store entry saved with the OS SDK level, then a fetch on a helper thread, then a WebView
 * built on the main thread, and finally the system http.agent. The permission-gated capture
 * methods act only when external storage is mounted and the Activity implements
 * PermissionRequest2.
 */
package com.obratec.ting.android.host.util.common;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.Keep;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import app.abtest.ConfigCenterImpl;
import app.activityresult.ActivityResultHelper;
import app.async.TaskScheduler;
import app.callback7.ReadyListener;
import app.netutil.Base64Util;
import app.permissions.PermissionMaps;
import app.permissions.PermissionRequestHelper;
import app.player.support.ConfigStore;
import app.routing.ServiceRouter;
import app.stats2.DensityUtils;
import app.stats2.DeviceInfo;
import app.stats2.FileUtil2;
import app.stats2.ScreenUtil;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.support2.OaidHelper;
import app.util3.BackgroundExecutor;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;

import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.encryptservice.DeviceTokenUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.RomDetector;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.NetworkType.NetWorkType;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import cache.CacheKeyUtil;

import login.UserInfoManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends BaseDeviceUtil, whose getLocalMacAddress and getVersionCode are called here unqualified
 * and whose getChannelInApk and getAndroidId are called qualified. All state is static and
 * unsynchronized, except that the two user-agent loaders are static synchronized and so share the
 * class lock.
 */
public class DeviceUtil extends BaseDeviceUtil {
    private static final String TAG = "DeviceUtil";

    /**
     * Cache for getVersion, holding the version name cut to three dot parts. Because the field is
     * public and non-final, any assignment to it changes what getVersion returns without running
     * the computation.
     */
    public static String version;
    /**
     * Cache for getVersionFour, holding the name cut to four parts. It follows the same public,
     * non-final rule as version.
     */
    public static String versionFour;
    /**
     * Null means not yet computed. Once getDeviceHash has set it, the value is returned unchanged.
     */
    private static String deviceHash = null;
    /**
     * Holds the URL-encoded Build.MANUFACTURER once getManufacturer succeeds. isMotorola and
     * isVendorDevice declare a local variable of the same name and never read this field.
     */
    public static String manufacturer = null;
    private static String model = null;
    private static String channel;
    public static String location = null;
    /**
     * Shared by both encrypted-MAC getters, so whichever call fills it first fixes the value for
     * both, whatever source the second one asks for.
     */
    public static String encryptedMacAddress;
    private static String userAgent;
    /**
     * Boxed so that null can mean not yet checked. After is64BitRuntime runs it is never null
     * again, because every path stores true or false.
     */
    public static Boolean is64Bit;
    public static String cpuAbi = "";
    /**
     * Set by initUserAgentAsync and never reset, so the background user-agent fetch is scheduled
     * at most once per process.
     */
    private static boolean userAgentLoading = false;

    /**
     * Cache for getHttpAgent. It stays null while the system property is missing.
     */
    private static String httpAgent;

    /** Whether the device's own screen (the system's configuration, not the app's rescaled one) is large. */
    public static boolean isLargeScreenDevice(Context context) {
        // The context argument is unused because the system Resources are read. Size buckets are
        // ordered numerically, so the >= test accepts both the large and the extra-large layouts.
        return (android.content.res.Resources.getSystem().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isMotorola() {
        // A null or empty manufacturer gives false. Otherwise the test is an exact
        // case-insensitive match, or a match on a lowercase name that merely contains the brand
        // word.
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer))
            return "Motorola".equalsIgnoreCase(manufacturer) || manufacturer.toLowerCase(Locale.CHINA).contains("motorola");
        else
            return false;
    }

    /**
     * Once the shared cache is set, it is returned regardless of fetchFromWifi. Otherwise the
     * colons are stripped, the hex is turned into bytes and the bytes are Base64-encoded: 12 hex
     * digits give 6 bytes, which give 8 Base64 characters. A null or empty address is returned as
     * it is and not cached, so the next call tries again.
     */
    public static String getEncryptedMacAddressWithWifi(Context context, boolean fetchFromWifi) {
        if (!TextUtils.isEmpty(encryptedMacAddress))
            return encryptedMacAddress;
        String adress = getLocalMacAddress(context, fetchFromWifi);
        if (TextUtils.isEmpty(adress))
            return adress;
        return encryptedMacAddress = Base64Util.encode(TextFormatUtil.hexToBytes(adress.replace(":", "")));
    }

    /**
     * Returns the first non-loopback address in enumeration order, across all interfaces. This can
     * be an IPv6 or link-local address. Returns null when there is no such address or when a
     * SocketException occurs.
     */
    public static String getLocalIpAddress() {
        String ip = null;
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();

            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();

                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress().toString();
                        return ip;
                    }
                }
            }
        } catch (SocketException e) {
        }
        return null;
    }

    public static String getNetworkTypeName(Context paramContext) {
        NetWorkType localNetWorkType = NetworkType.getNetWorkType(paramContext);
        String result;
        // Connectivity is checked before the type, so a disconnected device reports unconnected
        // even if a type is still known. Any type not listed below maps to the unknown label.
        if (!NetworkType.isConnectTONetWork(paramContext)) {
            result = "NETWORK_TYPE_UNCONNECTED";
        } else if (localNetWorkType == NetWorkType.NETWORKTYPE_WIFI) {
            result = "NETWORK_TYPE_WIFI";
        } else if (localNetWorkType == NetWorkType.NETWORKTYPE_5G) {
            result = "NETWORK_TYPE_5G";
        } else if (localNetWorkType == NetWorkType.NETWORKTYPE_4G) {
            result = "NETWORK_TYPE_4G";
        } else if (localNetWorkType == NetWorkType.NETWORKTYPE_3G) {
            result = "NETWORK_TYPE_3G";
        } else if (localNetWorkType == NetWorkType.NETWORKTYPE_2G) {
            result = "NETWORK_TYPE_2G";
        } else {
            result = "NETWORK_TYPE_UNKNOWN";
        }
        return result;
    }

    /**
     * Computes the value once: deviceHash becomes non-null on the first call and is returned
     * unchanged afterwards.
     */
    public static String getDeviceHash(Context context) {
        if (deviceHash == null) {
            String oaid = "";
            if (TextUtils.isEmpty(oaid)) {
                deviceHash = "";
            } else {
                deviceHash = (oaid);
            }
        }
        return deviceHash;
    }

    public static String getPackageName2(Context context) {
        // Prefers the app-wide context. The argument's application context is used only when
        // BaseApplication has none, so the argument may be null only while that context exists.
        Context contextTmp = BaseApplication.getMyApplicationContext();
        return (contextTmp == null ? context.getApplicationContext() : contextTmp).getPackageName();
    }

    /**
     * Maps the display rotation to 0, 1, 8 or 9 and picks between two tables. The first table is
     * used when a 0 or 180 rotation shows a taller-than-wide screen, or a 90 or 270 rotation shows
     * a wider-than-tall one. Example: a phone turned sideways reports ROTATION_90 with width 2340
     * and height 1080, takes the first table and returns 0. A wide tablet at ROTATION_0 takes the
     * second table and also returns 0. A null activity or window manager gives 1.
     */
    public static int getScreenRotation(Activity activity) {
        if (activity == null || activity.getWindowManager() == null)
            return 1;
        Display localDisplay = activity.getWindowManager().getDefaultDisplay();
        int i = localDisplay.getRotation();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localDisplay.getMetrics(localDisplayMetrics);

        int j = localDisplayMetrics.widthPixels;
        int k = localDisplayMetrics.heightPixels;
        // On tablets the sizes come from ScreenUtil instead of the display metrics read above, so
        // the width and height comparison uses those values.
        if (ScreenUtil.isTablet(activity)) {
            j = ScreenUtil.getScreenWidth(activity);
            k = ScreenUtil.getScreenHeight(activity);
        }
        // the device's natural orientation decides how a rotation maps to a screen orientation value
        if (((i == Surface.ROTATION_0) || (i == Surface.ROTATION_180)) && (k > j)
                || ((i == Surface.ROTATION_90) || (i == Surface.ROTATION_270)) && (j > k)) {
            // In this table the default case also covers ROTATION_0, which therefore returns 1.
            switch (i) {
                default:
                    return 1;
                case Surface.ROTATION_90:
                    return 0;
                case Surface.ROTATION_180:
                    return 9;
                case Surface.ROTATION_270:
                    return 8;
            }
        } else {
            // ROTATION_0 and any unexpected rotation value fall through to 0.
            switch (i) {
                default:
                case Surface.ROTATION_0:
                    return 0;
                case Surface.ROTATION_90:
                    return 1;
                case Surface.ROTATION_180:
                    return 8;
                case Surface.ROTATION_270:
                    return 9;
            }
        }
    }

    /**
     * 返回请求连接时使用的HTTP Agent
     */
    public static String getHttpAgent() {
        // A null property leaves httpAgent null, so the property is read again on the next call.
        // An exception stores the empty string, which then sticks.
        if (httpAgent != null) {
            return httpAgent;
        }

        try {
            httpAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            httpAgent = "";
        }

        return httpAgent;
    }

    /**
     * this method shouldn't be called in UI thread,
     * it waits up to 3 seconds for the default user agent.
     * NOTICE: this method may return null.
     */
    public static synchronized String fetchDefaultUserAgent(final Context context) {

        // The method is static synchronized, so it shares the class lock with loadUserAgent, which
        // calls it while holding that lock. Concurrent callers therefore queue, and each one may
        // wait the full timeout. The helper thread stores the agent through saveUserAgent.
        // join(3000) waits at most 3 seconds, and the store is read afterwards whatever happened,
        // so a slow thread yields whatever value was stored earlier.
        try {
            Thread getDefaultUserAgentThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    Thread current = Thread.currentThread();
                    current.setPriority(Thread.MAX_PRIORITY);
                    saveUserAgent(context, WebSettings.getDefaultUserAgent(context));
                }
            });
            getDefaultUserAgentThread.setName("DeviceUtil_getDefaultUserAgent_Thread");
            getDefaultUserAgentThread.start();
            getDefaultUserAgentThread.join(3000);

            return TingDataStore.getInstance(context).getString2("TINGMAIN_KEY_WEBVIEW_USEAGENT");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void initUserAgentAsync(final Context context) {
        // Checked and set on the calling thread before the task is queued, so a repeat call made
        // before the first fetch finishes also returns here.
        if (userAgentLoading) return;
        userAgentLoading = true;

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // fetchDefaultUserAgent has normally stored the agent already. Saving it again
                // rewrites the same entry, and an empty or null result is ignored by
                // saveUserAgentToCache.
                String ua = fetchDefaultUserAgent(context);
                saveUserAgent(context, ua);
            }
        });
    }

    /**
     * Tries the helper-thread fetch first. If that yields nothing, it builds a WebView directly
     * when already on the main thread. Otherwise it posts that build to the main handler and
     * answers at once with the system http agent. Any exception also ends with the http agent.
     */
    private static synchronized String loadUserAgent(Context context) {
        try {
            String ua = fetchDefaultUserAgent(context);
            if (!TextUtils.isEmpty(ua)) {
                userAgent = ua;
                return ua;
            } else {
                // The WebView is created only on the main looper. On other threads the caller gets
                // a value now, and the WebView-based agent arrives later in the memory field and
                // the store.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    String webviewUA = fetchWebViewUserAgent(context);
                    userAgent = webviewUA;

                    return webviewUA;
                } else {
                    TaskScheduler.mainHandler().post(new Runnable() {
                        public void run() {
                            // Skips the WebView build if another path has filled the in-memory
                            // agent since this task was posted.
                            String initUA = getCachedUserAgent();
                            if (!TextUtils.isEmpty(initUA)) {
                                return;
                            }
                            setCachedUserAgent(fetchWebViewUserAgentCopy(context));
                        }
                    });

                    return getHttpAgent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Reached only after an exception, since every try branch returns.
        return getHttpAgent();

    }

    /**
     * Builds a throwaway WebView on the application context, reads its default agent string,
     * stores it and destroys the view. A failure returns null, or the string already read if the
     * failure came after reading.
     */
    private static String fetchWebViewUserAgent(Context context) {
        String webviewUA = null;

        try {
            WebView webView = new WebView(context.getApplicationContext());
            // report the renderer loss as handled so the app is not killed
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                    super.onRenderProcessGone(view, detail);
                    return true;
                }
            });
            WebSettings settings = webView.getSettings();
            webviewUA = settings.getUserAgentString();

            saveUserAgentToCache(context, webviewUA);

            webView.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return webviewUA;
    }

    /**
     * get WebView user agent (default).
     */
    public static String getUserAgent2(Context context) {

        // A non-empty memory value wins. The field is filled by saveUserAgentToCache, by the
        // stored entry below, or by loadUserAgent.
        if (!TextUtils.isEmpty(userAgent))
            return userAgent;

        // When CommonUtils.hasValidSetting is true, no WebView or store lookup happens and the
        // system http agent is returned. This result is not put in the memory field.
        if (CommonUtils.hasValidSetting(context)) {
            return getHttpAgent();
        }

        String webviewUA = TingDataStore.getInstance(context).getString2("TINGMAIN_KEY_WEBVIEW_USEAGENT");
        int systemVersion = TingDataStore.getInstance(context).getInt2("TINGMAIN_KEY_WEBVIEW_USEAGENT_SAVE_OS_VERSION");
        // The stored agent is used only if it was saved under the current SDK level. For example,
        // if it was saved at 33 and the device now runs 34, the agent is loaded again.
        if (!TextUtils.isEmpty(webviewUA) && Build.VERSION.SDK_INT == systemVersion) {
            userAgent = webviewUA;
            return webviewUA;
        } else {
            long startTime = System.currentTimeMillis();

            // The duration is logged because loading may block for up to 3 seconds on the helper
            // thread.
            String ua = loadUserAgent(context);
            Logger.log("DeviceUtil : getUAFromWeb useTime " + (System.currentTimeMillis() - startTime));

            return ua;
        }
    }

    public static String getWifiIpAddress(Context context) {
        try {
            WifiInfo wifiInfo = SystemServiceManager.getWifiManager(context.getApplicationContext()).getConnectionInfo();
            // A missing Wi-Fi manager or connection info throws, which is caught below and gives
            // the empty string.
            return formatIpAddress(wifiInfo.getIpAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String formatIpAddress(int ipAddress) {

        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    public static void startImageCapture(Fragment fragment, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The caller's Uri is converted to a file-provider Uri before it is handed to the camera
        // app. No storage or permission check runs here, unlike takePhotoWithCameraPermission.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriFileUtil.toFileProviderUriFromFile(uri));
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts a fallback chain of four screens: a vendor permission editor, then a vendor security
     * screen, then a permission manager component, then the system app-details page. Each step
     * runs only if the startActivity call before it throws.
     */
    public static void openPermissionSettings(Activity activity) {
        openMiuiPermissionEditor(activity);
    }

    public static void startVideoCapture(Fragment fragment, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriFileUtil.toFileProviderUriFromFile(uri));
        fragment.startActivityForResult(intent, requestCode);
    }

    private static void openMeizuSecurityCenter(Activity activity) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", "com.obratec.ting.android.host");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Continues the fallback chain when the security screen cannot be started.
            openHuaweiPermissionManager(activity);
        }

    }

    private static void openHuaweiPermissionManager(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // 跳转App设置页面
                activity.startActivity(buildAppSettingsIntent(activity));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static void openMiuiPermissionEditor(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        // Passes the running package name through getPackageName2 as the extra.
        intent.putExtra("extra_pkgname", getPackageName2(activity));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to start the editor moves to the next screen in the chain.
            openMeizuSecurityCenter(activity);
        }
    }

    /**
     * Answers from the cache when it is set. Otherwise it reflectively gets the VM runtime object
     * and calls a no-argument method on it. Only a Boolean result is stored as the answer. A
     * non-Boolean result or any Throwable stores and returns false, so the reflection is attempted
     * at most once after it completes.
     */
    public static boolean is64BitRuntime() {
        try {
            if (is64Bit != null) {
                return is64Bit.booleanValue();
            }
            Class clazz = Class.forName("dalvik.system.VMRuntime");
            Object runtime = clazz.getDeclaredMethod("getRuntime", new Class[0]).invoke(null, new Object[0]);
            Object is64bit = clazz.getDeclaredMethod("", new Class[0]).invoke(runtime, new Object[0]);
            if (is64bit instanceof Boolean) {
                is64Bit = (Boolean) is64bit;
                return is64Bit.booleanValue();
            }
        } catch (Throwable t) {
            Logger.i(TAG, "is64Bit throw exception " + t);
        }
        is64Bit = false;
        return false;

    }

    /**
     * Receives the result of checkCpuAbiAsync.
     */
    public interface AbiCallback {
        void onResult(boolean is64Bit);
    }

    /**
     * When cpuAbi is already set, the callback runs synchronously on the caller's thread.
     * Otherwise a background task runs the probe and the callback is posted to the main thread. A
     * null callback is allowed on both paths.
     */
    public static void checkCpuAbiAsync(AbiCallback callback) {
        if (!TextUtils.isEmpty(cpuAbi)) {
            if (callback != null) {
                callback.onResult(cpuAbi.contains(""));
            }
        } else {

            BackgroundExecutor.execute(() -> {
                // Checked again because another probe may have filled cpuAbi after this task was
                // queued.
                if (TextUtils.isEmpty(cpuAbi)) {
                    try {
                        BufferedReader isr = new BufferedReader(new InputStreamReader(
                                Runtime.getRuntime().exec("getprop ro.product.cpu.abi").getInputStream()));
                        // Only the first line of the getprop output is read. A null line throws in
                        // contains and is caught below.
                        String result = isr.readLine();
                        if (result.contains("")) {
                            cpuAbi = "";
                        } else if (result.contains("armeabi-v7a")) {
                            cpuAbi = "";
                        } else if (result.contains("")) {
                            cpuAbi = "";
                        } else {
                            cpuAbi = "";
                        }
                    } catch (Exception e) {
                        cpuAbi = "";
                    }
                }
                // Posted to the main thread so that callers may touch UI in onResult.
                TaskScheduler.postMain(() -> {
                    if (callback != null) {
                        callback.onResult(cpuAbi.contains(""));
                    }
                });
            });
        }
    }

    /**
     * Takes the last path segment of nativeLibraryDir, so ".../lib/abc" gives "abc", and returns
     * false when that segment is one of the listed names. Any exception, for example from a null
     * path, counts as true.
     */
    public static boolean isOtherNativeLibArch(Context context) {
        try {
            String libPath = context.getApplicationInfo().nativeLibraryDir;
            String arch = libPath.substring(libPath.lastIndexOf("/") + 1);
            if ("".equals(arch) || "".equals(arch) || "mips64".equals(arch)) {
                return false;
            }
        } catch (Exception e) {
            //ignore
        }
        return true;
    }

    /**
     * A match on any build-property marker returns true at once. Otherwise the device counts as an
     * emulator when no activity resolves the dial intent, or when the network operator name equals
     * "android" in any case. The method needs BaseApplication's context to be set.
     */
    public static boolean isEmulator(){

        Context context = BaseApplication.getMyApplicationContext();

        // Look for a Telephony service.
        boolean hasTelephonyService = false;


        Intent dialIntent = new Intent();
        dialIntent.setData(Uri.parse(
                ""));
        dialIntent.setAction(Intent.ACTION_DIAL);
        if (dialIntent.resolveActivity(context.getPackageManager()) != null)
            hasTelephonyService = true;

        TelephonyManager tm = SystemServiceManager.getTelephonyManager(context);
        String operator = "";
        // A missing telephony manager leaves the operator name empty, so it cannot match
        // "android".
        if (tm != null) {
            operator = tm.getNetworkOperatorName();
        }

        boolean checkOperatorNameAndroid = false;
        if (!TextUtils.isEmpty(operator) && operator.equalsIgnoreCase("android"))
            checkOperatorNameAndroid = true;

        if (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("")
                || Build.MODEL.contains("virtual")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT))
            return true;

        return !hasTelephonyService || checkOperatorNameAndroid;
    }

    public static boolean isVendorDevice() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && ("".equalsIgnoreCase(manufacturer)
                || manufacturer.toLowerCase(Locale.CHINA).contains(""));
    }

    /**
     * Relies on getScreenRotation's codes and returns true only for 0 or 8.
     */
    public static boolean isPortraitRotation(Activity activity) {
        int rotation = DeviceUtil.getScreenRotation(activity);
        return rotation == 0 || rotation == 8;
    }

    /**
     * Any of the three build properties being present means yes. An IOException while reading the
     * properties falls back to comparing the manufacturer.
     */
    public static boolean isMiui() {
        try {
            BuildPropUtil buildPropUtil = BuildPropUtil.getInstance();
            if (buildPropUtil.getProperty("", null) != null ||
                    buildPropUtil.getProperty("", null) != null ||
                    buildPropUtil.getProperty("ro.miui.internal.storage", null) != null) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            if ("".equals(Build.MANUFACTURER)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** Xiaomi sign-in is offered on MIUI only. */
    public static boolean canShowXiaomiLogin() {
        return RomDetector.isMiui();
    }

    /** Meizu sign-in is offered on Flyme only. */
    public static boolean canShowMeizuLogin() {
        return RomDetector.isFlyme();
    }

    public static boolean isSpecificBrand() {
        return ("".equalsIgnoreCase(Build.BRAND));
    }

    /**
     * Package-private accessors for the memory agent, used by the runnable that loadUserAgent
     * posts to the main thread.
     */
    static String getCachedUserAgent() {
        return userAgent;
    }

    public static boolean areNotificationsEnabled2(Context context) {
        // A null context falls back to the application context.
        context = context != null ? context : BaseApplication.getMyApplicationContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    static void setCachedUserAgent(String value) {
        userAgent = value;
    }

    public static boolean isOppoFamily() {
        // Lowercases the name and then still compares ignoring case. It matches exactly one of
        // three manufacturer names, with no substring matching.
        String manufacturer = (Build.MANUFACTURER).toLowerCase();
        return ("oppo".equalsIgnoreCase(manufacturer)
                || "oneplus".equalsIgnoreCase(manufacturer)
                || "realme".equalsIgnoreCase(manufacturer));
    }

    static String fetchWebViewUserAgentCopy(Context context) {
        return fetchWebViewUserAgent(context);
    }

    /**
     * Uses getManufacturer's URL-encoded cached value with a substring test, unlike
     * isSamsungBuild, which compares the raw Build field exactly.
     */
    public static boolean isSamsungManufacturer() {
        String manufacturer = getManufacturer();
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.toLowerCase().contains("samsung");
        }
        return false;
    }

    static void saveUserAgent(Context context, String ua) {
        saveUserAgentToCache(context, ua);
    }

    public static boolean isSamsungBuild() {
        return Build.MANUFACTURER.equalsIgnoreCase("Samsung");
    }

    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting reads as 0, so the answer is false.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    /**
     * True only when isSamsungBuild matches and the app's files directory sits under a user id
     * from 150 to 160 inclusive.
     */
    public static boolean hasSamsungDataPath() {
        if (DeviceUtil.isSamsungBuild()) {
            File filesDir = BaseApplication.getMyApplicationContext().getFilesDir();

            if (filesDir != null) {
                String fileRoot = filesDir.getAbsolutePath();
                if (fileRoot != null && !fileRoot.isEmpty()) {
                    int userId = parseUserId(fileRoot);
                    // Example: "/data/user/150/pkg/files" parses to 150 and gives true.
                    // "/data/user/0/..." gives 0 and false. A path with no user segment gives -1
                    // and false.
                    if (150 <= userId && userId <= 160) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getIMEI(Context context) {
        return DeviceInfo.getImei(context);
    }

    /**
     * Caches the name URL-encoded as UTF-8, so a space becomes "+" and the cached value can differ
     * from Build.MANUFACTURER. When the name is empty or encoding fails, the current field is
     * returned, which may still be null.
     */
    public static String getManufacturer() {
        if (!TextUtils.isEmpty(manufacturer))
            return manufacturer;

        try {
            String sm = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(sm)) {
                manufacturer = URLEncoder.encode(sm, "utf-8");
                return manufacturer;
            }
        } catch (Exception e) {
        }

        return manufacturer;
    }

    /**
     * Keep 防止混淆
     */
    @Deprecated
    @Keep
    public static String getOAID() {
        // Prefers the in-memory OaidHelper value and falls back to ConfigStore. Returns the empty
        // string, never null, when both are null.
        String s = OaidHelper.oaid;
        if (s == null) {
            if (ConfigStore.getOaid() == null) {
                return "";
            }
            s = ConfigStore.getOaid();
        }
        return s;
    }

    /**
     * Caches the version name cut to its first three dot parts. An empty name is stored too, but
     * it is retried on the next call because the cache check treats it as unset.
     */
    public static String getVersion(Context context) {
        if (!TextUtils.isEmpty(version))
            return version;

        version = DeviceInfo.getVersionName(context);
        if (!TextUtils.isEmpty(version)) {
            String[] versions = version.split("\\.");
            StringBuilder sb = null;
            // Only names with four or more parts are cut: "1.2.3" stays as it is, and "1.2.3.4.5"
            // becomes "1.2.3".
            if (versions != null && versions.length > 3) {
                for (int i = 0; i < 3; i++) {
                    if (sb == null) {
                        sb = new StringBuilder();
                        sb.append(versions[i]);
                    } else {
                        sb.append(".");
                        sb.append(versions[i]);
                    }
                }

                if (sb != null) {
                    version = sb.toString();
                }
            }
        }

        return version;
    }

    public static String getVersionFour(Context context) {
        if (!TextUtils.isEmpty(versionFour))
            return versionFour;

        versionFour = DeviceInfo.getVersionName(context);
        if (!TextUtils.isEmpty(versionFour)) {
            String[] versions = versionFour.split("\\.");
            StringBuilder sb = null;
            if (versions != null && versions.length > 3) {
                for (int i = 0; i < 4; i++) {
                    if (sb == null) {
                        sb = new StringBuilder();
                        sb.append(versions[i]);
                    } else {
                        sb.append(".");
                        sb.append(versions[i]);
                    }
                }

                if (sb != null) {
                    versionFour = sb.toString();
                }
            }
        }

        return versionFour;
    }

    /**
     * Shows a toast and stops when storage is not mounted. Does nothing when the activity does not
     * implement PermissionRequest2. The listener runs only on grant, and an exception from the
     * request is only printed.
     */
    public static void checkStoragePermission(Activity activity, ReadyListener listener) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            ToastUtil.showToast("");
            return;
        }

        if (activity instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                PermissionRequestHelper.requestAudioPermission(activity,
                        (IMainFunctionAction.PermissionRequest2) activity, new IMainFunctionAction.PermissionCallback() {

                            @Override
                            public void onDenied(Map<String, Integer> permissions) {
                                ToastUtil.showToast("");
                            }

                            @Override
                            public void onGranted() {
                                if (listener != null) {
                                    listener.onReady();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isSony() {
        String manufacturer = (Build.MANUFACTURER).toLowerCase();
        return "sony".equalsIgnoreCase(manufacturer);
    }

    public static void takePhotoWithPermission(final Activity activity, final Uri uri, final int requestCode,
                                               final ReadyListener listener) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            ToastUtil.showToast("");
            return;
        }

        // A remote config switch adds the image-read permission to the camera request.
        final boolean useReadPermission = ConfigCenterImpl.getInstance()
                .getBoolOrDefault("android", "key_camera_use_read_permission", false);
        // Held weakly, so the pending permission callback does not keep the listener alive.
        final Reference<ReadyListener> reference = new WeakReference<>(listener);

        if (activity instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                PermissionRequestHelper.requestPermissions(activity,
                        (IMainFunctionAction.PermissionRequest2) activity, new HashMap<String, Integer>() {
                            {
                                put(Manifest.permission.CAMERA, R.string.host_deny_perm_camera);
                                if (useReadPermission) {
                                    List<String> imgsPermission = PermissionMaps.getPermissionNames(BaseApplication.getMyApplicationContext(), PermissionMaps.PermissionGroup.IMAGE);
                                    // Only the first name of the image permission group is
                                    // requested. An empty list throws while the map is built,
                                    // which the outer catch swallows, so no request is made.
                                    put(imgsPermission.get(0), R.string.host_deny_perm_read_sdcard);
                                }
                            }
                        }, new IMainFunctionAction.PermissionCallback() {

                            @Override
                            public void onDenied(Map<String, Integer> permissions) {
                                // The denial message depends on whether the read permission was
                                // also requested.
                                if (useReadPermission) {
                                    ToastUtil.showToast("无法获取相机权限和存储权限！");
                                } else {
                                    ToastUtil.showToast("");
                                }
                            }

                            @Override
                            public void onGranted() {

                                // A live listener takes over and no camera is started here. This
                                // method launches the capture itself only when the listener was
                                // null or has been collected.
                                if (reference != null && reference.get() != null) {
                                    reference.get().onReady();
                                    return;
                                }

                                try {
                                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, UriFileUtil.toFileProviderUriFromFile(uri));
                                    // The request code goes through ActivityResultHelper, so the
                                    // result arrives there rather than in the activity's own
                                    // onActivityResult.
                                    ActivityResultHelper.startForResult(activity, intent2, requestCode);
                                } catch (Exception e) {
                                    ToastUtil.showToast("此设备没有照相功能");
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openNotificationSettings(Context context) {
        PushManager.getInstance().openNotification(context);
    }

    /**
     * Requests only the camera permission and starts image capture on grant. A denial is silent,
     * and a failure to start the capture shows a toast.
     */
    public static void takePhotoWithCameraPermission(final Activity activity, final Uri uri, final int requestCode) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            ToastUtil.showToast("");
            return;
        }

        if (activity instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                PermissionRequestHelper.requestPermissions(activity,
                        (IMainFunctionAction.PermissionRequest2) activity, new HashMap<String, Integer>() {
                            {
                                put(Manifest.permission.CAMERA, R.string.host_deny_perm_camera);
                            }
                        }, new IMainFunctionAction.PermissionCallback() {

                            @Override
                            public void onDenied(Map<String, Integer> permissions) {
                            }

                            @Override
                            public void onGranted() {
                                try {
                                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, UriFileUtil.toFileProviderUriFromFile(uri));
                                    ActivityResultHelper.startForResult(activity, intent2, requestCode);
                                } catch (Exception e) {
                                    ToastUtil.showToast("此设备没有照相功能");
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the agent and the current SDK level together, so getUserAgent2 can tell whether the
     * stored value was saved before an OS update. Empty input changes nothing, so this method
     * never clears the memory agent.
     */
    private static void saveUserAgentToCache(Context context, String ua) {
        if (!TextUtils.isEmpty(ua)) {
            TingDataStore.getInstance(context).putString("TINGMAIN_KEY_WEBVIEW_USEAGENT", ua);
            TingDataStore.getInstance(context).putInt("TINGMAIN_KEY_WEBVIEW_USEAGENT_SAVE_OS_VERSION", Build.VERSION.SDK_INT);
            userAgent = ua;
        }
    }

    /**
     * Same flow as takePhotoWithCameraPermission, except that a video capture intent is started
     * after the camera permission is granted.
     */
    public static void recordVideoWithPermission(final Activity activity, final Uri uri, final int requestCode) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            ToastUtil.showToast("");
            return;
        }

        if (activity instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                PermissionRequestHelper.requestPermissions(activity,
                        (IMainFunctionAction.PermissionRequest2) activity, new HashMap<String, Integer>() {
                            {
                                put(Manifest.permission.CAMERA, R.string.host_deny_perm_camera);
                            }
                        }, new IMainFunctionAction.PermissionCallback() {

                            @Override
                            public void onDenied(Map<String, Integer> permissions) {
                            }

                            @Override
                            public void onGranted() {
                                try {
                                    Intent intent2 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, UriFileUtil.toFileProviderUriFromFile(uri));
                                    ActivityResultHelper.startForResult(activity, intent2, requestCode);
                                } catch (Exception e) {
                                    ToastUtil.showToast("此设备没有照相功能");
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds NEW_TASK so the call also works from a non-Activity context. Nothing is caught, so a
     * failure to start the settings page reaches the caller.
     */
    public static void openAppSettings(Context context) {
        Intent appDetailsIntent = new Intent();
        appDetailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        appDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appDetailsIntent.setData(uri);
        context.startActivity(appDetailsIntent);
    }

    /**
     * Requests the platform's image permission group. The toast shows only on denial, and the
     * listener runs only on grant.
     */
    public static void requestImagePermission(Activity activity, final ReadyListener listener) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            ToastUtil.showToast("");
            return;
        }

        if (activity instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                HashMap<String, Integer> permissionMap = PermissionMaps.getPermissionMap(PermissionMaps.PermissionGroup.IMAGE);
                PermissionRequestHelper.requestPermissions(activity,
                        (IMainFunctionAction.PermissionRequest2) activity, permissionMap, new IMainFunctionAction.PermissionCallback() {

                            @Override
                            public void onDenied(Map<String, Integer> permissions) {
                                ToastUtil.showToast("");
                            }

                            @Override
                            public void onGranted() {
                                if (listener != null) {
                                    listener.onReady();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWebContentsDebugging(boolean debugging) {
        WebView.setWebContentsDebuggingEnabled(debugging);
    }

    /**
     * Package names checked by isRooted through PackageInfoUtil.
     */
    private static final String[] rootPackages = {"com.noshufou.android.su",
            "com.thirdparty.superuser", "eu.chainfire.supersu",
            "com.koushikdutta.superuser"};

    /**
     * Checks a fixed file path first and returns on a match. Next it checks for the listed
     * packages, and then scans PATH for executable files.
     */
    public static boolean isRooted(Context context) {

        boolean root = FileUtil2.isFileExists("/system/app/Superuser.apk");
        if (root) {
            return root;
        }

        // A package match only records the finding. The PATH scan still runs afterwards.
        for (String pkg : rootPackages) {
            if (PackageInfoUtil.isPackageInstalled(context, pkg)) {
                root = true;
                break;
            }
        }

        // check executables in PATH
        String pathroot = System.getenv("PATH");
        if (TextUtils.isEmpty(pathroot)) {
            return false;
        }
        // Each PATH entry yields two candidate paths, so a PATH of n entries gives 2n files to
        // check.
        String split[] = pathroot.split(":");
        List<String> pathSet = new ArrayList<String>();
        if (split != null) {
            for (int i = 0; i < split.length; i++) {
                pathSet.add(split[i] + "");
                pathSet.add(split[i] + "/daemonsu");
            }
        }
        final int size = pathSet.size();

        for (int i = 0; i < size; i++) {
            File file = new File(pathSet.get(i));
            // Only an existing, non-directory, executable file counts. The first one found returns
            // true.
            if (file != null && file.exists() && !file.isDirectory()) {
                if (file.canExecute()) {
                    return true;
                }
            }
        }

        return root;
    }

    /**
     * Extracts the first run of digits between "/data/user/" and the next slash, for example
     * "/data/user/12/x" gives 12. Returns -1 when there is no match or the number overflows an
     * int.
     */
    private static int parseUserId(String fileDir) {
        try {
            // Get UserId
            Pattern pattern = Pattern.compile("/data/user/(\\d+)/");

            Matcher matcher = pattern.matcher(fileDir);

            if (matcher != null && matcher.find()) {

                String demanded = matcher.group(1);

                if (!demanded.isEmpty()) {
                    return Integer.parseInt(demanded);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        return -1;
    }

    /**
     * Builds sorted key=value pairs from channel, login, device and app fields plus paramsExt,
     * lowercases the result and digests it. paramsExt must be non-null.
     */
    public static String buildSignedParams(Context mContext, Map<String, String> paramsExt) {
        // Keys sort ignoring case, and keys that differ only in case collapse into one, with the
        // later put winning.
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String channel = BaseDeviceUtil.getChannelInApk(mContext);
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        if (UserInfoManager.isLoggedIn()) {
            // The login info is fetched twice, once for the uid and once for the token.
            long uid = UserInfoManager.getCurrentInstance().awaitLoginInfo().getUid();
            String token = UserInfoManager.getCurrentInstance().awaitLoginInfo().getToken();
            params.put("uid", String.valueOf(uid));
            params.put("token", token);
        }
        // The testEnabled constant switches the device type from "android" to "androidpad".
        String deviceType = com.obratec.ting.android.host.util.constant.CommonConstants.testEnabled ? "androidpad" : "android";

        params.put("device", deviceType);
        params.put("deviceId", BaseDeviceUtil.getAndroidId(mContext));
        params.put("version", getVersion(mContext));
        params.put("impl", mContext.getPackageName());
        // Extra entries are added last, so they override the defaults under the same key.
        for (Map.Entry<String, String> entry : paramsExt.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        StringBuffer data = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator is added before the empty-value check, so a skipped entry that comes
            // after the first still leaves its "&" in the string.
            if (!TextUtils.isEmpty(data)) {
                data.append("&");
            }
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            data.append(key);
            data.append("=");
            data.append(value);
        }
        String extra = "";
        // A trailing "&" plus the extra suffix always ends the string: channel=c and
        // device=android give "channel=c&device=android&".
        data.append("&").append(extra);
        // The whole string is lowercased before digesting, so the case of keys and values does not
        // change the result.
        return CacheKeyUtil.digest(data.toString().toLowerCase());
    }

    /**
     * Caches the channel read from the APK. An empty result is read again on the next call.
     */
    public static String getChannel(Context mContext) {
        if (TextUtils.isEmpty(channel)) {
            channel = BaseDeviceUtil.getChannelInApk(mContext);
        }
        return channel;
    }

    /**
     * Last fallback of the permission-screen chain, opening the system app-details page for this
     * package.
     */
    private static Intent buildAppSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    public static int getVersionCode2(Context context) {
        return getVersionCode(context);
    }

    /**
     * Passes whether the current connection is Wi-Fi, which lets getOperatorNameOrWifi use the
     * detected operator name.
     */
    public static String getOperatorName(Context context) {
        final boolean connectToTheInternetWithWifi = NetworkType.isConnectToWifi(context);
        return DeviceUtil.getOperatorNameOrWifi(context, connectToTheInternetWithWifi);
    }

    /**
     * On Wi-Fi, a non-empty OperatorDetector.operatorName is returned as it is. Otherwise operator
     * codes 0, 1 and 2 map to fixed labels, and any other code gives "None".
     */
    public static String getOperatorNameOrWifi(Context context, boolean connectToTheInternetWithWifi) {
        if (connectToTheInternetWithWifi && !TextUtils.isEmpty(OperatorDetector.operatorName)) {
            return OperatorDetector.operatorName;
        }
        switch (NetworkType.getOperator(context)) {
            case 0:
                return "Mobile";
            case 1:
                return "Unicom";
            case 2:
                return "Telecom";
        }
        return "None";
    }

    /**
     * Caches Build.MODEL. A null value is read again on the next call.
     */
    public static String getModel() {
        if (model == null) {
            model = Build.MODEL;
        }

        return model;
    }

    /**
     * Caches the display size as "width,height", URL-encoded, so 1080 by 1920 is stored as
     * "1080%2C1920". An encoding failure returns the current field, which may be null.
     */
    public static String getLocation(Context context) {
        if (!TextUtils.isEmpty(location))
            return location;

        try {
            location = URLEncoder.encode(DensityUtils.getDisplayWidth(context) + "," + DensityUtils.getDisplayHeight(context), "utf-8");
            return location;
        } catch (UnsupportedEncodingException e) {
            return location;
        }
    }

    /**
     * A test switch in TingDataHelper can force a stored identifier. Otherwise the current device
     * token is used, and when it is empty the old token is used and an event is reported.
     */
    public static String getDeviceId2(Context context) {
        if (TingDataHelper.getInstance(context).getBooleanWithDefault("key_is_new_device_set", false)) {
            String deviceId = TingDataHelper.getInstance(context).getString("uuid_for_test");
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        String deviceId = DeviceTokenUtil.getDeviceToken(context);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceTokenUtil.getOldDeviceToken(context);

            IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
            if (xdcsPost != null) {
                String deviceToken = DeviceTokenUtil.getDeviceToken(context);
                // The event carries both the empty current token and the fallback value, with
                // "null" written in place of a null.
                xdcsPost.postEvent("DeviceIdEmpty", "" + (deviceToken == null ? "null" : deviceToken) + "; device Id: " + (deviceId == null ? "null" : deviceId));
            }
        }

        return deviceId;
    }

    /**
     * Prefers OaidHelper's encrypted value and falls back to ConfigStore. Returns the empty
     * string, never null, when both are null.
     */
    public static String getAdvertisingId() {
        if (OaidHelper.getEncryptedOaid() == null) {
            if (ConfigStore.getEncryptedOaid() == null) {
                return "";
            }
            return ConfigStore.getEncryptedOaid();
        }
        return OaidHelper.getEncryptedOaid();
    }

    /**
     * Same as getEncryptedMacAddressWithWifi without the source flag, and it shares the same
     * cache.
     */
    public static String getEncryptedMacAddress(Context context) {
        if (!TextUtils.isEmpty(encryptedMacAddress))
            return encryptedMacAddress;
        String adress = getLocalMacAddress(context);
        if (TextUtils.isEmpty(adress))
            return adress;
        return encryptedMacAddress = Base64Util.encode(TextFormatUtil.hexToBytes(adress.replace(":", "")));
    }

    /**
     * Multi-window or picture-in-picture: the window does not own the whole screen.
     */
    public static boolean isSpecialWindowMode(Activity activity) {
        // The multi-window and picture-in-picture queries exist only from API 24, so older devices
        // and a null activity give false.
        if (activity == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            return false;
        }
        return activity.isInMultiWindowMode() || activity.isInPictureInPictureMode();
    }
}
