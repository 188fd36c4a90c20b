/*
 * Answers device and system questions for the app: manufacturer and ROM detection, power-saving
 * and battery-optimization state, background app-op modes, process importance and a few vendor
 * settings. Most checks read Build fields, system properties, Settings entries or system services.
 * Several store their answer in static fields on the first call so later calls skip the lookup;
 * these fields have no synchronization. Most failures are caught and mapped to a sentinel such as
 * -1, 0, false or the empty string rather than thrown.
 */
package app.util3;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.xmutil.BuildProperties;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ProcessUtil;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {

    /**
     * Caches for isHuawei, getEmuiVersionText, isEmui11OrAbove and isEmuiApiLevelAbove27. A null
     * value means the answer has not been computed yet.
     */
    private static Boolean cachedEmuiVersion;
    private static String cachedEmuiVersionText;
    // if EMUI 11.0 and above version, cachedAndroid11OrAbove is true
    private static Boolean cachedAndroid11OrAbove;
    private static Boolean cachedEmuiApiAbove27;

    public static String getEmuiVersionText() {
        // Only a non-null text ends the lookup, so a null property result is read again on the
        // next call.
        if (cachedEmuiVersionText != null) return cachedEmuiVersionText;
        cachedEmuiVersionText = BuildProperties.getSystemProperty("ro.build.version.emui");
        return cachedEmuiVersionText;
    }

    /**
     * 1    为开启 （低电量模式 / 省电模式）
     * -1	为未开启或获取失败
     */
    public static int getPowerSaveMode(Context context) {

        // Vendor settings come before PowerManager. The manufacturer match ignores case, so
        // "XIAOMI" also takes the first branch.
        String model = android.os.Build.MANUFACTURER;

        //xiaomi miui
        if (model.equalsIgnoreCase("Xiaomi")) {
            int mode = -1;

            try {
                // A missing setting counts as off. Only the value 1 is reported as on.
                mode = Settings.System.getInt(context.getContentResolver(),
                        "POWER_SAVE_MODE_OPEN");
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return -1;
            }

            return (mode == 1) ? 1 : -1;

        } else if (model.equalsIgnoreCase("Huawei")) {
            //huawei emui
            int mode = -1;
            try {
                // Only the value 4 of this setting is reported as on. Any other value, or a
                // missing setting, gives -1.
                mode = Settings.System.getInt(context.getContentResolver(),
                        "SmartModeStatus");
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return -1;
            }

            return (mode == 4) ? 1 : -1;
        }
        else {
            // Other makers fall back to PowerManager.isPowerSaveMode. A null service also gives
            // -1.
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            if (powerManager != null && powerManager.isPowerSaveMode()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * @return -1 if Api level < 29
     */
    public static int getRunAnyInBackgroundOp(Context context) {
        // Below API 29, this method and the two after it return -1 without querying. Otherwise
        // they return the raw AppOpsManager mode for this app's uid and package, for example
        // MODE_ALLOWED, which is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.unsafeCheckOpNoThrow("android:run_any_in_background",
                    context.getApplicationInfo().uid,
                    context.getApplicationInfo().packageName);
            return mode;
        }
        return -1;
    }

    /**
     * @return -1 if Api level < 29
     */
    public static int getStartForegroundOp(Context context) {
        // Same pattern as getRunAnyInBackgroundOp, for the start-foreground op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.unsafeCheckOpNoThrow("android:start_foreground",
                    context.getApplicationInfo().uid,
                    context.getApplicationInfo().packageName);
            return mode;
        }
        return -1;
    }

    /**
     * @return -1 if Api level < 29
     */
    public static int getRunInBackgroundOp(Context context) {
        // Same pattern again, for the run-in-background op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.unsafeCheckOpNoThrow("android:run_in_background",
                    context.getApplicationInfo().uid,
                    context.getApplicationInfo().packageName);
            return mode;
        }
        return -1;
    }

    public static int getBackgroundProcessImportance(Context context){
        // Returns the importance of the first running process whose name starts with this
        // process's name. A missing context, service or process list gives 0.
        if(context == null){
            return 0;
        }
        String appPkgName = ProcessUtil.getProcessName(context);
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager == null){
            return 0;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        try {
            // This call may throw. The exception is printed and the list is then treated as empty.
            appProcesses = activityManager.getRunningAppProcesses();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (appProcesses == null || appProcesses.size() == 0)
            return 0;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Prefix match: a process named p also matches p:push, and whichever the system lists
            // first wins.
            if (appProcess.processName.startsWith(appPkgName)) {
                return appProcess.importance;
            }
        }
        return 0;
    }

    public static String getOomScoreAdj() {

        try {
            // Reads this process's oom_score_adj from procfs and trims it, giving for example "0".
            // Any failure, including an empty file where readLine returns null, yields the empty
            // string.
            int pid = android.os.Process.myPid();
            File file = new File("/proc/" + pid + "/oom_score_adj");
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line = br.readLine().trim();
            br.close();
            return line;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String describeBackgroundOps(Context context){
        try {
            // Builds text such as runAny:0 startFg:0 runBg:0 on API 29 and above, or -1 for each
            // value below that.
            int runAny =SystemUtil.getRunAnyInBackgroundOp(context);//AppOpsManager.MODE_ALLOWED
            int startfg = SystemUtil.getStartForegroundOp(context);//AppOpsManager.MODE_ALLOWED
            int runBg = SystemUtil.getRunInBackgroundOp(context);//AppOpsManager.MODE_ALLOWED
            return "runAny:"+runAny+" startFg:"+startfg + " runBg:"+runBg;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getSoundAssistKey(Context context){
        // A Settings.Global lookup made only on MIUI. Non-MIUI devices, a missing key or any
        // Throwable give -1.
        try {
            if(SystemUtil.isMiui()){
                return Settings.Global.getInt(context.getContentResolver(), "sound_assist_key", -1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取miui "key_ignore_music_focus_req" 配置, 非miui或获取失败时返回-1
     */
    public static int getIgnoreMusicFocusRequest(Context context){
        try {
            if(SystemUtil.isMiui()){
                return Settings.Global.getInt(context.getContentResolver(), "key_ignore_music_focus_req", -1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Takes the text after the first underscore of the EMUI property and reads its leading dotted
     * numbers. X_11.0.0 gives major 11 and minor 0, so true; X_12.0 gives true; X_10.1.0 gives
     * false. Both true and false are cached after the first call.
     */
    @NonNull
    public static Boolean isEmui11OrAbove() {
        if (cachedAndroid11OrAbove != null) {
            return cachedAndroid11OrAbove;
        }

        String version = getEmuiVersionText();
        if (version == null || "".equals(version)) {
            cachedAndroid11OrAbove = false;
            return cachedAndroid11OrAbove;
        }

        String[] strArrays = version.split("_");

        // Fewer than two underscore-separated parts means there is no usable version.
        if (strArrays == null || strArrays.length < 2) {
            Logger.i("SystemUtil", "strArrays.length : " + strArrays.length);
            cachedAndroid11OrAbove = false;
            return cachedAndroid11OrAbove;
        }

        String[] versions = strArrays[1].split("\\.");

        if (versions == null || versions.length < 1) {
            Logger.i("SystemUtil", "versions.length : " + versions.length);
            cachedAndroid11OrAbove = false;
            return cachedAndroid11OrAbove;
        }

        // Non-numeric parts are caught and count as false.
        try {
            if (Integer.parseInt(versions[0]) > 11) {
                cachedAndroid11OrAbove = true;
                return cachedAndroid11OrAbove;
            } else if (Integer.parseInt(versions[0]) == 11) {
                if (Integer.parseInt(versions[1]) >= 0) {
                    cachedAndroid11OrAbove = true;
                    return cachedAndroid11OrAbove;
                }
            } else {
                cachedAndroid11OrAbove = false;
                return cachedAndroid11OrAbove;
            }
        } catch (NumberFormatException e) {
            Logger.i("SystemUtil", "NumberFormatException");
            cachedAndroid11OrAbove = false;
            return cachedAndroid11OrAbove;
        }

        cachedAndroid11OrAbove = false;
        return cachedAndroid11OrAbove;
    }

    public static String getSystemProperty(String name, String defaultValue) {
        // Reads a system property through reflection on android.os.SystemProperties.get(String,
        // String). Any reflection failure is logged and the given default is returned.
        try {
            Class aClass = Class.forName("android.os.SystemProperties");
            Method method = aClass.getMethod("get", String.class, String.class);
            String value = (String) method.invoke(null, name, defaultValue);
            return value;
        } catch (Exception e) {
            Logger.e(e);
        }

        return defaultValue;
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // A null context or a missing PowerManager reports false, meaning the app is not treated
        // as exempt.
        if(context == null)
            return false;

        PowerManager pmOpt = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pmOpt != null) {
            boolean ignoring = pmOpt.isIgnoringBatteryOptimizations(context.getPackageName());
            return ignoring;
        }
        return false;
    }

    public static boolean isWifiSleepPolicyDefault(Context context) {
        //判断设备休眠后 WIFI 的策略
        if(context == null){
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        // 2 is kept when the setting is absent, so a device with no stored policy returns true.
        int wifiSleepPolicy = 2;
        try {
            wifiSleepPolicy = Settings.System
                    .getInt(cr, Settings.System.WIFI_SLEEP_POLICY);
        } catch (Settings.SettingNotFoundException e) {
        }
        Logger.d("SystemUtil","wifiSleepPolicy...." + wifiSleepPolicy + "\n");
        return wifiSleepPolicy == 2;
    }

    private static boolean miuiChecked = false;
    private static boolean isMiuiDevice;
    /**
     * 判断是不是miui
     */
    public static boolean isMiui() {
        // The device counts as MIUI when any one of three properties is non-empty.
        // getSystemProperty already catches reflection errors and returns the empty default.
        if(miuiChecked)
            return isMiuiDevice;

        try {
            isMiuiDevice = !TextUtils.isEmpty(SystemUtil.getSystemProperty("ro.miui.ui.version.code", ""))
                    || !TextUtils.isEmpty(SystemUtil.getSystemProperty("ro.miui.ui.version.name", ""))
                    || !TextUtils.isEmpty(SystemUtil.getSystemProperty("ro.miui.internal.storage", ""));
        } catch (Exception e) {
            isMiuiDevice = false;
        }

        return isMiuiDevice;
    }

    private static Boolean cachedIsHonor;
    public static boolean isHonor(){
        // Case-insensitive equality or a lowercase substring match on MANUFACTURER, cached after
        // the first call. An empty manufacturer gives false. isHuawei and isVivo follow the same
        // pattern.
        if (cachedIsHonor != null) return cachedIsHonor;
        String model = Build.MANUFACTURER;
        cachedIsHonor = !TextUtils.isEmpty(model) &&
                ("honor".equalsIgnoreCase(model) || model.toLowerCase(Locale.CHINA).contains("honor"));
        return cachedIsHonor;
    }

    public static boolean isHuawei() {
        // The result of the Huawei check is cached in cachedEmuiVersion.
        if (cachedEmuiVersion != null) return cachedEmuiVersion;
        String model = Build.MANUFACTURER;
        cachedEmuiVersion = !TextUtils.isEmpty(model) &&
                ("huawei".equalsIgnoreCase(model) || model.toLowerCase(Locale.CHINA).contains("huawei"));
        return cachedEmuiVersion;
    }

    public static Boolean isEmuiApiLevelAbove27(){
        if(cachedEmuiApiAbove27 !=null){
            return cachedEmuiApiAbove27;
        }

        // Reads ro.build.hw_emui_api_level by reflection and compares it with 27: 27 gives true
        // and 26 false. A missing property gives an unparsable string, which lands in the last
        // catch and caches false.
        int currentApiLevel = 0;
        try {
            Class  systemPropertyClass = Class.forName("android.os.SystemProperties");

            Method methodGet = systemPropertyClass.getDeclaredMethod("get",String.class);

            currentApiLevel = Integer.parseInt((String)(methodGet.invoke(systemPropertyClass,"ro.build.hw_emui_api_level")));
            cachedEmuiApiAbove27 = currentApiLevel >=27;
            Logger.i("SystemUtil","currentApiLevel = "+currentApiLevel);
        } catch (ClassNotFoundException e) {
            cachedEmuiApiAbove27 = false;
            Logger.i("SystemUtil", "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            cachedEmuiApiAbove27 = false;
            Logger.e("SystemUtil","NoSuchMethodException");
        } catch (IllegalAccessException e) {
            cachedEmuiApiAbove27 = false;
            Logger.i("SystemUtil", "NoSuchFieldException");
        } catch (InvocationTargetException e) {
            cachedEmuiApiAbove27 = false;
            Logger.e("SystemUtil", "InvocationTargetException");
        } catch (Exception e) {
            cachedEmuiApiAbove27 = false;
            Logger.e("SystemUtil", "Exception");
        }

        return cachedEmuiApiAbove27;

    }

    // 华为设备，且 EMUI 11.0 以上、EMUI API level 27 以上或 Android 9 以上
    public static boolean isHuaweiLegacyAndroid(){
        // The checks run left to right and stop at the first true, so later properties may not be
        // read at all.
        if(!isHuawei())
            return false;

        return isEmui11OrAbove() || isEmuiApiLevelAbove27() || Build.VERSION.SDK_INT >= 28;
    }

    public static boolean hasFingerprintChanged(Context context) {
        // Compares Build.FINGERPRINT with the value saved under finger_print and caches the answer
        // for the process. On the first run nothing is saved, so the current fingerprint is stored
        // and false is returned. When they differ, the new fingerprint is stored and true is
        // returned, so the next process start sees no change.
        if (cachedFingerprintChanged == null) {
            final String oldFingerprint = TingDataStore.getInstance(context).getStringWithDefault(KEY_FINGERPRINT, "");
            if (!TextUtils.isEmpty(oldFingerprint)) {
                final String fp = Build.FINGERPRINT;
                if (!oldFingerprint.equals(fp)) {
                    cachedFingerprintChanged = true;
                    TingDataStore.getInstance(context).putString(KEY_FINGERPRINT, fp);
                } else {
                    cachedFingerprintChanged = false;
                }
            } else {
                cachedFingerprintChanged = false;
            }
            if (TextUtils.isEmpty(oldFingerprint)) {
                TingDataStore.getInstance(context).putString(KEY_FINGERPRINT, Build.FINGERPRINT);
            }
        }
        return cachedFingerprintChanged;
    }
    private static Boolean cachedFingerprintChanged;
    private static final String KEY_FINGERPRINT = "finger_print";

    public static boolean isScreenOn(Context context) {
        return SystemServiceManager.isScreenOn(context);
    }

    public static boolean isPowerSaverOn(Context context) {
        // True only when getPowerSaveMode returns 1. The mode is logged at error level on every
        // call.
        int powerSaverMode = getPowerSaveMode(context);
        Logger.e("powerSaverMode", "_____" + powerSaverMode);
        if (powerSaverMode == 1) {
            return true;
        }

        return false;
    }

    private static Boolean cachedIsVivo;
    public static boolean isVivo() {
        if (cachedIsVivo != null) return cachedIsVivo;
        String model = Build.MANUFACTURER;
        cachedIsVivo = !TextUtils.isEmpty(model) &&
                ("vivo".equalsIgnoreCase(model) || model.toLowerCase(Locale.CHINA).contains("vivo"));
        return cachedIsVivo;
    }

    // 判断 VM 版本是否不低于 2.1
    private static boolean isVmVersionOk(String versionString) {
        // Accepts only a string that wholly matches major.minor with an optional third part.
        // "2.1.0" and "3.0" pass, while "2.0.1" and "2.1-beta" fail. A number too large for int is
        // caught and gives false.
        if (versionString == null) {
            return false;
        }
        Pattern p = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?");
        Matcher matcher = p.matcher(versionString);
        if (!matcher.matches()) {
            return false;
        }
        int major, minor;
        try {
            major = Integer.parseInt(matcher.group(1));
            minor = Integer.parseInt(matcher.group(2));
        } catch (NumberFormatException e) {
            return false;
        }
        return major > 2 || (major == 2 && minor >= 1);
    }

    /**
     * Computed once at class load from the java.vm.version property.
     */
    private static final boolean isAndroid11OrAbove = isVmVersionOk(System.getProperty("java.vm.version"));
}
