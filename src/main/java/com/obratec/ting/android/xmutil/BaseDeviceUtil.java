/*
 * Gathers and caches device and app identity values: device ids built from ANDROID_ID, telephony
 * ids and the hardware serial, the app version name and code, a user-agent string, the wlan0 MAC
 * address, screen size, the distribution channel and the signing certificate's MD5. Most values
 * are kept in static fields, so the first usable lookup is reused by later calls for the life of
 * the process. IMEI, MAC and ANDROID_ID lookups also count attempts, so repeated failures stop
 * querying the system until the counters are reset. Some getters share a cache; for example,
 * getVersion writes the same field that getVersionName reads, so the order of calls changes what
 * they return.
 */
package com.obratec.ting.android.xmutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.obratec.ting.android.detect.PhoneGrade;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.UUID;

public class BaseDeviceUtil {
    /**
     * Asked for the channel while none is set or it is still "default"; registered through
     * setChannelProvider.
     */
    private static IChannelProvider mChannelProvider;
    private static String mChannelInApk;
    /**
     * Cached ANDROID_ID, or "undefined" once a lookup gives null or a rejected value; any
     * non-empty value stops further lookups.
     */
    private static String mAndroidId;
    /**
     * Cache for getDeviceId; it stays unset when both the telephony path and the serial fallback
     * fail in a release build.
     */
    private static String deviceId;
    /**
     * Cached IMEI; null or "undefined" counts as not yet known.
     */
    private static String mImei;
    private static String mSerial;
    private static String mCachedMacAddress;
    public static String mManufacturer;
    public static String mVersionFour;
    /**
     * Version-name cache shared by getVersionName and getVersion; empty means not loaded.
     */
    private static String mVersion = "";
    public static final String RESULT_DEFAULT = "default";
    private static final String RESULT_UNDEFINED = "undefined";
    /**
     * Hardware serial, or the ANDROID_ID fallback, filled by getSerialDeviceId and returned as is
     * by getSerialDeviceIdCache.
     */
    @CallByNativeCode
    private static String mSerialDeviceId;
    /**
     * Built once by getUserAgent; empty means not built yet.
     */
    public static String mUserAgent = "";
    private static final String WLAN0 = "wlan0";
    /**
     * 0 doubles as "not loaded", so a failed lookup is tried again on the next call.
     */
    private static int mVersionCode = 0;
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static int isMiui10; // 0：未知， 1：不是， 2：是。
    /**
     * Number of ANDROID_ID lookups made so far, capped by sTotalGetAndroidIdTimes (2 unless
     * reassigned).
     */
    private static int sGetAndroidIdTimes;
    public static int sTotalGetAndroidIdTimes = 2;
    private static final String IMEI_UNKNOWN = "Unknown";
    private static final int IMEI_LENGTH = 15;
    private static final int DEFAULT_MAX_TRY_GET_IMEI_TIMES = 3;
    /**
     * Attempts allowed for unforced IMEI reads; changed through setMaxTryGetImeiTimes.
     */
    private static int sMaxTryGetImeiTimes = DEFAULT_MAX_TRY_GET_IMEI_TIMES;
    private static int sTryGetImeiTimes;
    /**
     * Cap on MAC lookups; it starts at the same value, 3, as the IMEI cap.
     */
    private static int sMaxTryGetMacAddressTimes = DEFAULT_MAX_TRY_GET_IMEI_TIMES;
    private static int sTryGetMacAddressTimes;
    private static final int DEFAULT_MAX_TRY_GET_ADDRESS_TIMES = 3;
    private static final String MAC_FORMAT = "%02X:";
    /**
     * Cached screen size in pixels; 0 means not loaded or cleared.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    /**
     * 参数：DeviceId
     * 参数值:取的手机的serinumber等结合成的uuid
     */
    public static String getDeviceId(Context ctx) {
        // Only a non-empty cached id short-circuits, so an id left unset by an earlier failure is
        // computed again on each call.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        try {
            TelephonyManager tm = SystemServiceManager.getTelephonyManager(ctx);

            final String tmDevice, tmSerial, androidId;
            // Concatenating with "" turns a null result into the text "null", so a missing value
            // still hashes to a fixed number instead of throwing.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            // The ANDROID_ID hash fills the high 64 bits. The low bits hold the device-id hash
            // shifted left 32, ORed with the SIM-serial hash. For example, hashes 5, 1 and 2 give
            // "00000000-0000-0005-0000-000100000002".
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            deviceId = deviceUuid.toString();
        } catch (Exception e) { //任何异常，直接使用getSerialDeviceId()方法
            try {
                deviceId = getSerialDeviceId(ctx);
            } catch (Exception ex) {
                // Debug builds fail loudly. Release builds return the unset deviceId.
                if (XmAppHelper.isDebug()) {
                    throw new RuntimeException(
                            "FATAL!!!! - This device doesn't have a UNIQUE Serial Number", e);
                }
            }
        }

        return deviceId;
    }

    /**
     * @return 返回手机设备id
     * @throws Exception
     */
    public static String getSerialDeviceId(Context context) throws Exception {
        // Once non-empty, the value is reused for the rest of the process.
        if (!TextUtils.isEmpty(mSerialDeviceId)) {
            return mSerialDeviceId;
        }

        try {
            // From API 28, Build.getSerial can throw SecurityException without permission; the
            // exception is caught so the ANDROID_ID fallback below still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSerialDeviceId = Build.getSerial();
            } else {
                mSerialDeviceId = Build.SERIAL;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //有些手机取出来会是null，兼容处理
        if (mSerialDeviceId == null || mSerialDeviceId.equalsIgnoreCase("unknown")) {
            //使用android_id来间接获得serial deviceId
            mSerialDeviceId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            // A null ANDROID_ID, or one of these fixed values, is rejected with an exception,
            // which getDeviceId catches.
            if (mSerialDeviceId == null || mSerialDeviceId.equalsIgnoreCase("android_id") || mSerialDeviceId.equalsIgnoreCase("9774d56d682e549c")) {
                throw new Exception("FATAL!!!! - This device doesn't have a UNIQUE Serial Number");
            }
        }
        return mSerialDeviceId;
    }

    /**
     * @return 返回缓存的deviceId，没有缓存时返回null
     */
    public static String getSerialDeviceIdCache() {
        return mSerialDeviceId;
    }

    /**
     * 参数： userAgent
     *
     * @return userAgent
     */
    public static String getUserAgent(Context context) {
        // Built only once, and only with a non-null context, so a null context before the first
        // build returns "". Example: version 6.3.1 on model "A B" at API 30 gives
        // "ting_6.3.1(A+B,Android30)".
        if (context != null && TextUtils.isEmpty(mUserAgent)) {
            StringBuilder ua = new StringBuilder();
            ua.append("ting_");
            ua.append(getVersionName(context));
            ua.append("(");
            try {
                // URL-encoding stops spaces and punctuation in the model from breaking the string;
                // if encoding throws, the model is left out and the comma follows directly.
                ua.append(URLEncoder.encode(Build.MODEL, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ua.append(",");
            String strPhoneModel;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                strPhoneModel = "Android" + Build.VERSION.SDK_INT;
            else
                strPhoneModel = "Android";

            ua.append(strPhoneModel).append(")");
            mUserAgent = ua.toString();
        }
        return mUserAgent;

    }

    /**
     * Joins the values without encoding; for example, maker M, model X and release 11 give "M X -
     * 11".
     */
    public static String getPid() {
        return new StringBuilder(Build.MANUFACTURER).append(" ")
                .append(Build.MODEL).append(" - ")
                .append(Build.VERSION.RELEASE)
                .toString();
    }

    public static String getPhoneModel() {
        return android.os.Build.MODEL; // 手机型号
    }

    public static String getSDkVersion() {
        // Build.VERSION.SDK is the API level as text, giving for example "Android-30".
        return "Android-" + android.os.Build.VERSION.SDK;
    }

    public static String getManufacturer() {
        // If encoding fails before any success, the field stays null, so callers can receive null.
        if (!TextUtils.isEmpty(mManufacturer)) {
            return mManufacturer;
        }
        try {
            String encodedManufacturer = URLEncoder.encode(Build.MANUFACTURER, "utf-8");
            if (!TextUtils.isEmpty(encodedManufacturer)) {
                mManufacturer = encodedManufacturer;
            }
        } catch (Exception e) {
        }
        return mManufacturer;
    }

    public static String getVersionName(Context context) {
        // Only a non-empty value counts as cached, so an empty or failed lookup is repeated on the
        // next call. A null context returns the current, empty value.
        if (!TextUtils.isEmpty(mVersion)) {
            return mVersion;
        }
        if (context == null) {
            return mVersion;
        }
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    // versionName may be null; it is stored and returned as is.
                    mVersion = info.versionName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mVersion = "";
        }
        return mVersion;
    }

    public static String getVersion(Context context) {
        // If getVersionName has already filled the shared cache, that value is returned untrimmed,
        // so trimming only happens when this method runs first.
        if (!TextUtils.isEmpty(mVersion)) {
            return mVersion;
        }
        mVersion = getVersionName(context);
        if (!TextUtils.isEmpty(mVersion)) {
            String[] strings = mVersion.split("\\.");
            if (strings != null && strings.length > 3) {
                StringBuilder sb = null;
                for (int i = 0; i < 3; i++) {

                    if (sb == null) {
                        sb = new StringBuilder();
                        sb.append(strings[i]);
                    } else {
                        sb.append(".");
                        sb.append(strings[i]);
                    }
                }
                if (sb != null) {
                    mVersion = sb.toString();
                }

            }
        }
        return mVersion;
    }


    public static String getVersionFour(Context context) {
        // This method has its own cache, but it reads getVersionName, which may already hold
        // getVersion's three-part value.
        if (!TextUtils.isEmpty(mVersionFour)) {
            return mVersionFour;
        }
        mVersionFour = getVersionName(context);
        if (!TextUtils.isEmpty(mVersionFour)) {
            String[] strings = mVersionFour.split("\\.");
            if (strings != null && strings.length > 3) {
                StringBuilder sb = null;
                for (int i = 0; i < 4; i++) {

                    if (sb == null) {
                        sb = new StringBuilder();
                        sb.append(strings[i]);
                    } else {
                        sb.append(".");
                        sb.append(strings[i]);
                    }
                }
                if (sb != null) {
                    mVersionFour = sb.toString();
                }

            }
        }
        return mVersionFour;
    }

    public static int getVersionCode(Context context) {
        if (mVersionCode != 0) {
            return mVersionCode;
        }

        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Both catch paths leave 0, so the next call tries again.
                mVersionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                mVersionCode = 0;
            } catch (Exception e) {
                e.printStackTrace();
                mVersionCode = 0;
            }
        }
        return mVersionCode;
    }

    /**
     * 参数：deviceType
     * 参数值:设备等级
     */
    public static String getDeviceType() {
        // Appending "" turns the grade from PhoneGrade into a string.
        return PhoneGrade.getInstance().getGrade() + "";
    }

    @Keep
    public static String getAndroidId(Context context) {
        // Lookups stop once mAndroidId is non-empty. Null and rejected values become "undefined",
        // which is non-empty, so only an empty string leads to the second of the default two
        // attempts. A null context also ends as "undefined".
        if (TextUtils.isEmpty(mAndroidId) && sGetAndroidIdTimes < sTotalGetAndroidIdTimes) {
            sGetAndroidIdTimes++;
            if (context != null) {
                try {
                    mAndroidId = android.provider.Settings.Secure.getString(
                            context.getContentResolver(),
                            android.provider.Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mAndroidId == null ||
                    mAndroidId.equalsIgnoreCase("android_id") ||
                    mAndroidId.equalsIgnoreCase("9774d56d682e549c") ||
                    mAndroidId.equalsIgnoreCase("a5f5faddde9e9f02")) {
                mAndroidId = RESULT_UNDEFINED;
            }
        }
        return mAndroidId;
    }

    /**
     * Nothing is cached. Emulators and every failure path get a new random UUID on each call,
     * while a usable ANDROID_ID or device id gives the same name-based UUID each time.
     */
    public synchronized static String generateUUID(Context context) {
        if (EmulatorUtil.isEmulator()) {
            return UUID.randomUUID().toString();
        }

        UUID uuid = null;
        try {
            if (context != null) {
                String uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Empty or listed fixed ANDROID_ID values are not used; the telephony device id is
                // tried instead when the permission check passes.
                if (TextUtils.isEmpty(uniqueId) ||
                        "9774d56d682e549c".equals(uniqueId) ||
                        "a5f5faddde9e9f02".equals(uniqueId) ||//NOSONAR
                        "8e17f7422b35fbea".equals(uniqueId) ||
                        "a5f5faddde9e9f02".equals(uniqueId)||
                        "780e2c5023c135b5".equals(uniqueId)) {
                    int permission = context.checkPermission(
                            "Manifest.permission.READ_PHONE_STATE",
                            android.os.Process.myPid(),
                            android.os.Process.myUid()
                    );

                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager tm = SystemServiceManager.getTelephonyManager(context);
                        final String tmDevice = tm.getDeviceId();
                        if (!TextUtils.isEmpty(tmDevice)) {
                            // nameUUIDFromBytes hashes the bytes with MD5, so the same input
                            // always maps to the same version-3 UUID.
                            uuid = UUID.nameUUIDFromBytes(tmDevice.getBytes("UTF-8"));
                        }
                    }
                } else {
                    uuid = UUID.nameUUIDFromBytes(uniqueId.getBytes("UTF-8"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (uuid == null) {
            uuid = UUID.randomUUID();
        }
        return uuid.toString();
    }

    @Nullable
    public static String getIMEI(Context context) {
        try {
            // Exceptions become "", but null can still come back when no IMEI has been read, which
            // is why the method is @Nullable.
            return getIMEIAndNotDefual(context, false);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMEIAndNotDefual(Context context, boolean isForce) throws Exception {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = SystemServiceManager.getTelephonyManager(context);
        return getIMEIAndNotDefual(tm, isForce);
    }

    public static String getIMEI(TelephonyManager tm) {
        try {
            return getIMEIAndNotDefual(tm, false);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取IMEI，获取失败时抛出异常
     */
    public static String getIMEIAndNotDefual(TelephonyManager tm, boolean forceModifyCache) throws Exception {
        // From API 29 the IMEI is never read; "" is returned before the cache or the counter is
        // touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        //如果有缓存，直接返回缓存数据
        if (mImei != null && !TextUtils.equals(RESULT_UNDEFINED, mImei) && !forceModifyCache) {
            return mImei;
        }

        // Unforced calls stop after sMaxTryGetImeiTimes attempts while no IMEI is cached. Forced
        // calls ignore the cap but still add to the count, so after three forced calls with no
        // result, an unforced call returns "" under the default cap of 3.
        if (!forceModifyCache) {
            if (sTryGetImeiTimes >= sMaxTryGetImeiTimes) {
                return "";
            }
        }
        sTryGetImeiTimes++;

        try {
            // Below API 21 nothing is read and the current cache, possibly null, is returned. A
            // null getImei result also leaves mImei null, so later calls try again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String imei = tm.getImei();

                mImei = imei;
            }

        } catch (Exception e) {
            e.printStackTrace();

            // The cause is dropped; callers only see this message.
            throw new Exception("未获取到imei");
        }

        return mImei;
    }

    /**
     * 参数：app证书
     *
     * @return app签名的md5，获取失败时返回空串
     */
    @CallByNativeCode
    @SuppressLint("PackageManagerGetSignatures")
    public static String getSingInfoMd5(Context context) {
        String signMd5 = "";
        try {
            String pkgName = context.getPackageName();
            // GET_SIGNATURES returns the signing certificates, and only the first one is hashed.
            // Any failure, including a null context, returns "".
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            byte[] certificate = packageinfo.signatures[0].toByteArray();

            signMd5 = MD5.md5(certificate);//签名md5
            return signMd5;
        } catch (Exception e) {
        }

        return signMd5;
    }

    public static String getLocalMacAddress(Context context) {
        // Both overloads share one cache and one attempt counter, and from API 29 they always
        // return "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (!TextUtils.isEmpty(mCachedMacAddress)) {
            return mCachedMacAddress;
        }
        // An attempt is spent even when Wi-Fi is off. Once the cap (3 by default) is reached,
        // calls return "" until resetTryGetMacAddressTimes is called.
        if (sTryGetMacAddressTimes >= sMaxTryGetMacAddressTimes) {
            return "";
        }
        sTryGetMacAddressTimes++;

        boolean connectedToWifi = NetworkType.isConnectToWifi(context);
        if (connectedToWifi) {
            mCachedMacAddress = getLocalMacAddressOnM();
        }

        // May return null when no MAC has been read, for example while Wi-Fi is off or when no
        // wlan0 interface was found.
        return mCachedMacAddress;
    }

    public static String getLocalMacAddress(Context context, boolean connectedToWifi) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        //如果macaddress已获取，则直接使用缓存
        if (!TextUtils.isEmpty(mCachedMacAddress)) {
            return mCachedMacAddress;
        }
        if (sTryGetMacAddressTimes >= sMaxTryGetMacAddressTimes) {
            return "";
        }
        sTryGetMacAddressTimes++;

        // The caller's connectivity flag takes the place of the NetworkType check in the other
        // overload.
        if (connectedToWifi) {
            mCachedMacAddress = getLocalMacAddressOnM();
        }

        return mCachedMacAddress;
    }

    /*
     * 通过WifiManager获取MAC地址
     */
    private static String getLocalMacAddressOnLessM(Context context) {
        // Returns "" when the context, the WifiManager or the connection info is missing;
        // otherwise the info's getMacAddress result is passed through unchanged.
        if (context == null) {
            return "";
        }
        WifiManager wifiManager = SystemServiceManager.getWifiManager(context.getApplicationContext());
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = null;

        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            return "";
        }
        return wifiInfo.getMacAddress();
    }

    /*
     * 通过网络接口获取wlan0的MAC地址
     */
    private static String getLocalMacAddressOnM() {
        Enumeration<NetworkInterface> all = null;
        try {
            // A SocketException leaves the enumeration null, which gives "".
            all = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (all == null) {
            return "";
        }

        byte[] macBytes = null;
        String macAddress = null;
        StringBuilder sb = null;
        NetworkInterface nif = null;
        while (all.hasMoreElements()) {
            nif = all.nextElement();
            if (nif == null) {
                continue;
            }
            try {
                macBytes = nif.getHardwareAddress();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            // Interfaces without a hardware address, such as loopback, are skipped.
            if (macBytes == null || macBytes.length == 0) {
                continue;
            }
            sb = new StringBuilder();
            for (byte b : macBytes) {
                // Each byte becomes two upper-case hex digits and a colon, and the last colon is
                // then removed: bytes 02 00 AB 01 02 03 give "02:00:AB:01:02:03".
                sb.append(String.format(MAC_FORMAT, b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            String currentAddress = sb.toString();
            // An address is formatted for every interface, but only wlan0's is kept; without wlan0
            // the method returns null.
            if (TextUtils.equals(WLAN0, nif.getName())) {
                macAddress = currentAddress;
                break;
            }
        }
        return macAddress;
    }

    public static boolean isValidImei(String myImei) {
        if (TextUtils.isEmpty(myImei)) {
            return false;
        }
        if (RESULT_UNDEFINED.equalsIgnoreCase(myImei) || IMEI_UNKNOWN.equalsIgnoreCase(myImei)) {
            return false;
        }
        // Any other value passes only at exactly 15 characters, so "123" fails; the characters are
        // not checked to be digits.
        return myImei.length() == IMEI_LENGTH;
    }

    public static boolean isMiui10() {
        // A non-zero state is final, so the properties are read at most once per process.
        if (isMiui10 != 0) {
            return isMiui10 == 2;
        }
        try {
            // "7" is the default when the code property is absent. A code of "8", or failing that
            // a name of "V10", counts as yes.
            String miuiVerCode = BuildProperties.getSystemProperty(KEY_MIUI_VERSION_CODE,
                    String.valueOf(1 + 6));
            if ("8".equals(miuiVerCode)) {
                isMiui10 = 2;
            } else {
                String miuiName = BuildProperties.getSystemProperty(KEY_MIUI_VERSION_NAME, "");
                if ("V10".equals(miuiName)) {
                    isMiui10 = 2;
                } else {
                    isMiui10 = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is cached as "no" and is not retried.
            isMiui10 = 1;
        }

        return isMiui10 == 2;
    }

    /**
     * Caps and counters are plain statics. Setting the cap at or below the current count stops
     * further unforced attempts at once.
     */
    public static void setMaxTryGetImeiTimes(int maxTimes) {
        sMaxTryGetImeiTimes = maxTimes;
    }

    /**
     * Lets IMEI reads resume after the cap has been reached.
     */
    public static void resetTryGetImeiTimes() {
        sTryGetImeiTimes = 0;
    }

    public static void setMaxTryGetMacAddressTimes(int maxTimes) {
        sMaxTryGetMacAddressTimes = maxTimes;
    }

    /**
     * Lets MAC lookups resume after the cap has been reached.
     */
    public static void resetTryGetMacAddressTimes() {
        sTryGetMacAddressTimes = 0;
    }

    private static void loadScreenSize(Context context) {
        if (context == null) {
            return;
        }
        // Both dimensions must be positive to count as loaded; otherwise both are read again.
        if (screenWidth > 0 && screenHeight > 0) {
            return;
        }
        WindowManager wm = SystemServiceManager.getWindowManager(context);
        int width = 0;
        int height = 0;
        if (wm != null) {
            Point size = new Point();
            try {
                Display display = wm.getDefaultDisplay();
                // getRealSize needs API 17. Below that, or if it throws, size stays 0x0 and each
                // zero dimension falls back to the resource display metrics.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(size);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            width = size.x;
            height = size.y;
        }
        if (height <= 0) {
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        screenWidth = width;
        screenHeight = height;
    }

    // 获取屏幕实际宽度，含虚拟按键
    public static int getScreenWidth(Context context) {
        // A zero cache triggers a load; with a null context the value stays 0.
        if (screenWidth > 0) {
            return screenWidth;
        }
        loadScreenSize(context);
        return screenWidth;
    }

    // 获取屏幕实际高度，含虚拟按键
    public static int getScreenHeight(Context context) {
        if (screenHeight > 0) {
            return screenHeight;
        }
        loadScreenSize(context);
        return screenHeight;
    }

    // 清除此前存储的，宽度和高度值，防止横竖屏切换之后出现获取错误的宽度和高度
    public static void clearScreenSizeInfo() {
        screenWidth = 0;
        screenHeight = 0;
    }

    public static String getChannelInApk(Context context) {
        // Debug builds require a provider whenever no channel has been set directly.
        if (TextUtils.isEmpty(mChannelInApk) && mChannelProvider == null && XmAppHelper.isDebug()) {
            throw new RuntimeException("FATAL!!!! - mChannelProvider == null"
                    + ",必须实现IChannelProvider渠道获取接口");
        }
        // The provider is asked again on each call while the channel is empty or still "default".
        // A provider that returns null therefore yields "default" now and a new query on the next
        // call.
        if (mChannelProvider != null && (TextUtils.isEmpty(mChannelInApk) || TextUtils.equals("default", mChannelInApk))) {
            mChannelInApk = mChannelProvider.getChannelInApk();
        }

        if (mChannelInApk == null) {
            mChannelInApk = RESULT_DEFAULT;
        }
        return mChannelInApk;
    }

    public static boolean hasChannel() {
        // True once any channel is stored; every getChannelInApk call that returns leaves a
        // non-null value.
        return mChannelInApk != null;
    }

    public static void setChannelInApk(String channel) {
        mChannelInApk = channel;
    }

    public static void setChannelProvider(IChannelProvider channelProvider) {
        mChannelProvider = channelProvider;
    }

    /**
     * Expects objs to hold the package-name MD5, the signature MD5 and a boolean, optionally
     * followed by two booleans that choose which checks run. With exactly three entries, both
     * checks run.
     */
    public static void checkSignature(Context mContext, Object[] objs) {

        // Too few arguments throw only in debug builds.
        if ((mContext == null || objs == null || objs.length < 3)) {
            if (XmAppHelper.isDebug()) {
                throw new RuntimeException("t" + MD5.md5("attr num enough") + "t");
            }
        }

        if (objs.length > 3) {
            BaseDeviceUtil.checkSignature(mContext, (String) objs[0], (String) objs[1], (boolean) objs[2],
                    (boolean) objs[3], (boolean) objs[4]);
        } else {
            BaseDeviceUtil.checkSignature(mContext, (String) objs[0], (String) objs[1], (boolean) objs[2]);
        }
    }

    public static void checkSignature(Context mContext, String path, String as, boolean ci) {
        checkSignature(mContext, path, as, ci, true, true);
    }

    /**
     * b1 compares the MD5 of the package name with path, and b2 compares the signing-certificate
     * MD5 from getSingInfoMd5 with as. A mismatch throws in debug builds; otherwise the method
     * just returns, so release callers get no signal.
     */
    public static void checkSignature(Context mContext, String path, String as, boolean ci, boolean b1, boolean b2) {
        if (b1) {
            if (!MD5.md5(mContext.getPackageName()).equals(path)) {
                if (XmAppHelper.isDebug()) {
                    throw new RuntimeException("t" + MD5.md5("second package") + "t");
                }
                return;
            }
        }

        if (b2) {
            if (!getSingInfoMd5(mContext).equals(as)) {
                if (XmAppHelper.isDebug()) {
                    throw new RuntimeException("t" + MD5.md5("second sign") + "t");
                }
                return;
            }
        }
    }

}
