/*
 * Gathers device, battery, screen-video, preference and configuration data and hands it to native
 * NDKUtils routines that assemble delta-info strings for liveness, white-balance and log-upload
 * requests. encodeLivenessRequest takes an already built delta string and adds config fields,
 * taken from the private config in debug mode and from the public config otherwise. It also adds a
 * SHA-256 hash of the app signature and a persisted UUID, then encodes the result with
 * FaceDelta.encodeDelta and Base64. The builders share collectPhoneInfo and the same BatteryInfo
 * and ScreenVideoInfo construction, and read the context from the FaceLivenessManager holder,
 * which they dereference directly.
 */
package com.evvemex.liveness;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.evvemex.lv5.lib.jni.FaceDelta;
import com.evvemex.lv5.sdk.manager.config.BaseFaceLivenessConfig;
import com.evvemex.lv5.sdk.manager.config.FaceLivenessPrivateConfig;
import com.evvemex.lv5.sdk.safe.SafeConfigBean;
import com.evvemex.lv5.sdk.utils.BatteryInfo;
import com.evvemex.lv5.sdk.utils.NDKUtils;
import com.evvemex.lv5.sdk.utils.PhoneInfo;
import com.evvemex.lv5.sdk.utils.ScreenVideoInfo;
import com.evvemex.lv5.sdk.utils.WhiteBalanceDeltaParams;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

public class LivenessRequestHelper {

    /**
     * Passes nulls, false and zeros for every extra field, so only count, timeout, threshold and
     * quality arrive as given; livenessAction still selects action code 2000 or 2001 in
     * buildDeltaInfo.
     */
    public static String buildDefaultDeltaInfo(int livenessAction, int livenessCount, int[] actionSeries,
                                                List<Integer> actionPool, int timeout, float threshold, String[] paths, int quality) {
        // action series, action pool and paths are not forwarded
        return buildDeltaInfo(livenessAction, livenessCount, null, null, timeout, threshold, null, quality, null, false, 0, null, 0.0F, 0, 0, 0.0F, 0.0F);
    }

    /**
     * Returns 2 when USB-powered, else 3 when AC-powered, else 1; USB is checked first, so a
     * device reporting both yields 2.
     */
    public static int getPowerState() {
        boolean initialized = FaceLivenessManager.initialized;
        Context context = FaceLivenessManager.Holder.INSTANCE.context;
        int power_state = 1;
        boolean isUsbCharging = DeviceInfoUtil.isUsbPowered(context);
        boolean isChargging = DeviceInfoUtil.isAcPowered(context);

        //是否处于Usb充电状态
        if(isUsbCharging) {
            power_state = 2;
        } else if(isChargging) {

            //是否处于AC供电状态
            power_state = 3;
        }
        return power_state;
    }

    /**
     * Builds the white-balance delta natively from phone, battery, screen-video and safe-config
     * data plus identifier, package, scene code, stored config and liveness level (read with
     * defaults "" and 0), Unix seconds and power state.
     */
    public static String buildWhiteBalanceInfo() {
        PhoneInfo phoneInfo = collectPhoneInfo();
        ScreenVideoInfo screenVideoInfo = new ScreenVideoInfo(PreferenceUtils.videoWidth, PreferenceUtils.videoHeight, PreferenceUtils.videoBitrate, PreferenceUtils.videoQuality, PreferenceUtils.videoFrameRate);
        Context context = FaceLivenessManager.Holder.INSTANCE.context;
        SafeConfigBean safeConfigBean = SafeConfigHolder.safeConfig;

        ComponentState snsConfig = DeviceInfoUtil.getComponentState(context);
        // ProtectorBridge reports -1 for level and type and 1 for charging when no protector class
        // is loaded.
        BatteryInfo batteryInfo = new BatteryInfo(ProtectorBridge.getInstance().getChargingLevel(context), ProtectorBridge.getInstance().isCharging(context), ProtectorBridge.getInstance().getChargingType(context));
        WhiteBalanceDeltaParams whiteBalanceDeltaParams = new WhiteBalanceDeltaParams(DeviceInfoUtil.getDeviceIdentifier(context), context.getPackageName(), snsConfig.sceneCode, (String) PreferenceUtils.getPreference(context, "face_liveness_config", ""),
                (Integer) PreferenceUtils.getPreference(context, "liveness_level", 0), System.currentTimeMillis() / 1000, "FaceLiveStill 5.8.10A", getPowerState(), DebugConfig.enabled);
        return NDKUtils.nativeAssembleWhiteBalanceDeltaInfo(DebugConfig.enabled, whiteBalanceDeltaParams, phoneInfo, batteryInfo, screenVideoInfo, safeConfigBean);

    }

    public static String encodeLivenessRequest(Context context, BaseFaceLivenessConfig config, FaceLivenessPrivateConfig privateConfig, String str, int type, String deltaInfo) {
        String bizToken = TextUtils.isEmpty(config.getBizToken()) ? "default-token" : config.getBizToken();
        String packageName = context.getPackageName();
        String deviceModel = Build.MODEL;
        String deviceVersion = Build.VERSION.RELEASE;
        boolean isDebugMode = DebugConfig.enabled;
        String signatureHash = "";
        // Private-config fields start at -1, false, null or empty, so outside debug mode the
        // native request receives these values instead.
        int livenessTypeIndex = -1;
        int livenessTimeout = -1;
        int livenessActionCount = -1;
        boolean flashLight = false;
        boolean screenCaptureDisable = false;
        boolean sdKlogUnEncryped = false;
        int[] actionLiveTypeList = null;
        int[] livenessActiveTypes = null;
        int flashLivenessTimeout = -1;
        int flashColorCount = -1;
        int initiativeLivenessTimeout = -1;
        int initiativeLivenessActionCount = -1;
        int initiativeLivenessFlashTimeout = -1;
        int initiativeFlashColorCount = -1;
        int distanceStepTimeout = -1;
        int distanceFlashStepTimeout = -1;
        int distanceFlashColorCount = -1;
        String language = "";
        String localeInfo = "";
        // Each branch below assigns all of these before the native call reads them.
        boolean landscape;
        boolean vdSet;
        boolean vAutoSet;
        boolean vLowSet;
        boolean muSet;
        boolean logoSet;
        int verticalDetection;
        int suggestVolume;
        boolean autoAdjustVolume;
        boolean mute;
        boolean showLogo;
        // Debug mode reads the private config, including liveness type and per-type timeouts, and
        // leaves language and locale empty. Otherwise, only the public config's display and volume
        // settings, language and locale are taken.
        if(isDebugMode) {
            livenessTypeIndex = privateConfig.getLivenessType().getIndex();
            flashLight = privateConfig.getLivenessConfig().isFlashLight();
            screenCaptureDisable = privateConfig.isScreenCaptureDisable();
            sdKlogUnEncryped = privateConfig.isSDKlogUnEncryped();
            livenessActiveTypes = privateConfig.getLivenessConfig().getLivenessActiveTypes();
            landscape = privateConfig.isLandscape();
            livenessTimeout = privateConfig.getLivenessConfig().getLivenessTimeout();
            // Switches on the enum ordinal, so reordering that enum changes which fields are
            // filled: 0 action count and types, 1 flash timeout and colors, 2 initiative settings
            // plus flash color count, 3 distance step settings.
            switch(privateConfig.getLivenessType().ordinal()) {
                case 0:
                    livenessActionCount = privateConfig.getLivenessConfig().getLivenessActionCount();
                    actionLiveTypeList = privateConfig.getLivenessConfig().getActionLiveTypeList();
                    break;
                case 1:
                    flashLivenessTimeout = privateConfig.getLivenessConfig().getFlashLivenessTimeout();
                    flashColorCount = privateConfig.getLivenessConfig().getFlashColorCount();
                    break;
                case 2:
                    initiativeLivenessTimeout = privateConfig.getLivenessConfig().getInitiativeLivenessTimeout();
                    initiativeLivenessActionCount = privateConfig.getLivenessConfig().getInitiativeLivenessActionCount();
                    initiativeLivenessFlashTimeout = privateConfig.getLivenessConfig().getInitiativeLivenessFlashTimeout();
                    initiativeFlashColorCount = privateConfig.getLivenessConfig().getInitiativeFlashColorCount();
                    flashColorCount = privateConfig.getLivenessConfig().getFlashColorCount();
                    break;
                case 3:
                    distanceStepTimeout = privateConfig.getLivenessConfig().getDistanceStepTimeout();
                    distanceFlashStepTimeout = privateConfig.getLivenessConfig().getDistanceFlashStepTimeout();
                    distanceFlashColorCount = privateConfig.getLivenessConfig().getDistanceFlashColorCount();
                    break;
                default:
                    break;
            }
            vdSet = privateConfig.isVDSet();
            vAutoSet = privateConfig.isVAutoSet();
            vLowSet = privateConfig.isVLowSet();
            muSet = privateConfig.isMuSet();
            logoSet = privateConfig.isLogoSet();
            verticalDetection = privateConfig.getVerticalDetection();
            suggestVolume = privateConfig.getSuggestVolume();
            autoAdjustVolume = privateConfig.isAutoAdjustVolume();
            mute = privateConfig.isMute();
            showLogo = privateConfig.isShowLogo();
        } else {
            vdSet = config.isVDSet();
            vAutoSet = config.isVAutoSet();
            vLowSet = config.isVLowSet();
            muSet = config.isMuSet();
            logoSet = config.isLogoSet();
            language = config.getLanguage();
            localeInfo = SystemInfoHelper.getLocaleInfo(context);
            verticalDetection = config.getVerticalDetection();
            autoAdjustVolume = config.isAutoAdjustVolume();
            suggestVolume = config.getSuggestVolume();
            mute = config.isMute();
            showLogo = config.isShowLogo();
            landscape = config.isLandscape();
        }
        // Uses the UUID from DeviceInfoUtil; when it is empty, a random one is generated and
        // passed to saveUuid.
        String uuid = DeviceInfoUtil.getUuid(context);
        if(TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            DeviceInfoUtil.saveUuid(context, uuid);
        }
        String packageName2 = context.getPackageName();
        // Hashes the first signature in the package info; if the package is not found, the
        // exception is caught and signatureHash stays empty.
        try {
            // 64 = PackageManager.GET_SIGNATURES
            byte[] signature = context.getPackageManager().getPackageInfo(packageName2, 64).signatures[0].toByteArray();
            MessageDigest messageDigest = null;
            try {
                // If the algorithm is unavailable, messageDigest stays null and the hash stays
                // empty instead of failing.
                messageDigest = MessageDigest.getInstance("SHA256");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (messageDigest != null) {
                byte[] digest = messageDigest.digest(signature);
                StringBuffer sb = new StringBuffer();
                // Hex-encodes each byte as two lowercase digits, padding values under 16 with a
                // zero; e.g. 0x0a becomes "0a", giving 64 characters for a 32-byte digest.
                for (int i = 0; i < digest.length; i++) {
                    // The mask maps signed bytes to 0..255, so byte -13 becomes 243, printed as
                    // "f3", rather than a negative int with eight hex digits.
                    int b = digest[i] & 0xff;
                    if (b < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(b));
                }
                signatureHash = sb.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The native request string's default-charset bytes go through FaceDelta.encodeDelta; flag
        // 2 is Base64.NO_WRAP, so the result has no line breaks.
        return Base64.encodeToString(FaceDelta.encodeDelta(isDebugMode, NDKUtils.generateRequestDataNative(bizToken, deltaInfo, "FaceLiveStill 5.8.10A", packageName, str, type, "android", deviceModel, deviceVersion, isDebugMode, landscape, language, false, localeInfo, livenessTypeIndex, livenessTimeout, livenessActionCount, flashLight, screenCaptureDisable, sdKlogUnEncryped, actionLiveTypeList, livenessActiveTypes, flashLivenessTimeout, flashColorCount, initiativeLivenessTimeout, initiativeLivenessActionCount, initiativeLivenessFlashTimeout, initiativeFlashColorCount, distanceStepTimeout, distanceFlashStepTimeout, distanceFlashColorCount, vdSet, vAutoSet, vLowSet, muSet, logoSet, verticalDetection, suggestVolume, autoAdjustVolume, mute, showLogo, signatureHash, uuid).getBytes()), 2);
    }

    /**
     * Combines device, preference, battery, screen-video, file-attribute and power data with the
     * caller's detection values in a native call that assembles the liveness delta string;
     * actionSeries through jawBrowVec are forwarded unchanged.
     */
    public static String buildDeltaInfo(int livenessAction, int livenessCount, int[] actionSeries,
                                         List<Integer> actionPool, int timeout, float threshold, String[] paths,
                                         int quality, List<String> extraList, boolean extraFlag, int serialNumber,
                                         List<Point> points, float luxOverAvg, int moduleWidth,
                                         int moduleHeight, float noseBrowVec, float jawBrowVec) {
        boolean initialized = FaceLivenessManager.initialized;
        Context context = FaceLivenessManager.Holder.INSTANCE.context;
        ComponentState componentState = DeviceInfoUtil.getComponentState(context);
        String deviceIdentifier = DeviceInfoUtil.getDeviceIdentifier(context);
        int sceneCode = componentState.sceneCode;
        String configuration = (String) PreferenceUtils.getPreference(context, "face_liveness_config", "");
        // Only zero maps to 2000; any other value, negatives included, maps to 2001.
        int actionCode = livenessAction == 0 ? 2000 : 2001;
        int channelId = ((Integer) PreferenceUtils.getPreference(context, "liveness_level", 0)).intValue();
        // Unix time in whole seconds, truncated; e.g. 12,345 ms becomes 12.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        PhoneInfo collectPhoneInfo = collectPhoneInfo();
        SafeConfigBean safeConfigBean = SafeConfigHolder.safeConfig;
        // 1 when the component state enables sound, else 0.
        int n = DeviceInfoUtil.getComponentState(context).enableSound ? 1 : 0;
        BatteryInfo battery = new BatteryInfo(ProtectorBridge.getInstance().getChargingLevel(context), ProtectorBridge.getInstance().isCharging(context), ProtectorBridge.getInstance().getChargingType(context));
        ScreenVideoInfo screenVideoInfo = new ScreenVideoInfo(PreferenceUtils.videoWidth, PreferenceUtils.videoHeight, PreferenceUtils.videoBitrate, PreferenceUtils.videoQuality, PreferenceUtils.videoFrameRate);
        String fileAttributesConfig = DeviceInfoUtil.getComponentState(context).fileAttributesConfig;
        // "[]" is sent when there is no file-attributes config, no protector class, or the
        // reflective call throws one of the caught exceptions.
        String str2 = "[]";
        if (fileAttributesConfig != null && !fileAttributesConfig.isEmpty() && ProtectorBridge.getInstance().protectorClass != null) {
            try {
                // Static method invoked with a null receiver and the config string.
                str2 = (String) ProtectorBridge.getInstance().protectorClass.getMethod("collectFileAttributesByConfig", String.class).invoke(null, fileAttributesConfig);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        boolean isDebugMode = DebugConfig.enabled;
        String packageName = context.getPackageName();
        int sceneVersion = componentState.sceneVersion;
        int powerState;
        // Outside debug mode, power state is measured only when the manager's upload mode is 3 and
        // is otherwise fixed at 1; debug mode always measures it.
        if (!DebugConfig.enabled) {
            boolean initializedAgain = FaceLivenessManager.initialized;
            if (FaceLivenessManager.Holder.INSTANCE.uploadParams.mode != 3) {
                powerState = 1;
            } else {
                powerState = getPowerState();
            }
        } else {
            powerState = getPowerState();
        }
        return NDKUtils.nativeAssembleDeltaInfo(isDebugMode, livenessCount, actionSeries, actionPool, timeout,
                threshold, paths, quality, extraList, deviceIdentifier, packageName, sceneCode, configuration,
                actionCode, channelId, currentTimeMillis, "FaceLiveStill 5.8.10A", sceneVersion, n,
                collectPhoneInfo, battery, screenVideoInfo, safeConfigBean, powerState, extraFlag, serialNumber,
                points, luxOverAvg, moduleWidth, moduleHeight, noseBrowVec, jawBrowVec, str2);
    }

    /**
     * Assembles the log-upload delta natively from the given paths string, package name, Unix
     * seconds and the shared phone, battery, screen-video and safe-config data; battery data uses
     * the passed context, but collectPhoneInfo reads the manager's context.
     */
    public static String buildUploadLogInfo(Context context, String paths) {
        String packageName = context.getPackageName();
        long j = System.currentTimeMillis() / 1000;
        PhoneInfo collectPhoneInfo = collectPhoneInfo();
        SafeConfigBean safeConfigBean = SafeConfigHolder.safeConfig;
        BatteryInfo battery = new BatteryInfo(ProtectorBridge.getInstance().getChargingLevel(context), ProtectorBridge.getInstance().isCharging(context), ProtectorBridge.getInstance().getChargingType(context));
        ScreenVideoInfo screenVideoInfo = new ScreenVideoInfo(PreferenceUtils.videoWidth, PreferenceUtils.videoHeight, PreferenceUtils.videoBitrate, PreferenceUtils.videoQuality, PreferenceUtils.videoFrameRate);
        return NDKUtils.nativeAssembleDeltaInfoForUploadLog(DebugConfig.enabled, paths, packageName, j, "FaceLiveStill 5.8.10A", collectPhoneInfo, battery, screenVideoInfo, safeConfigBean);
    }

    /**
     * Builds PhoneInfo from Build fields, a coarse ABI label read through getprop, exposure
     * preferences with defaults 12 and -12, locale, charging type and the UUID.
     */
    public static PhoneInfo collectPhoneInfo() {
        String str;
        String str2 = "armeabi-v7a";
        String str3 = Build.VERSION.RELEASE;
        String str4 = Build.MODEL;
        String str5 = Build.BRAND;
        // SDK level as a decimal string, e.g. 33 becomes "33".
        String str6 = "" + Build.VERSION.SDK_INT;
        try {
            // Runs getprop in a new process and reads one line; any failure, including a null
            // first line, falls back to armeabi.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop ro.product.cpu.abi").getInputStream()));
            String readLine = bufferedReader.readLine();
            // x86 is checked first, so x86_64 maps to x86; arm64-v8a is reported as armeabi-v7a,
            // and any other value becomes armeabi.
            if (readLine.contains("x86")) {
                str = "x86";
            } else if (readLine.contains(str2) || readLine.contains("arm64-v8a")) {
                str = str2;
            } else {
                str = "armeabi";
            }
        } catch (Exception e) {
            str = "armeabi";
        }
        boolean initialized = FaceLivenessManager.initialized;
        Context context = FaceLivenessManager.Holder.INSTANCE.context;
        String str7 = "" + ((Integer) PreferenceUtils.getPreference(context, "exposure_high", 12)).intValue();
        String str8 = "" + ((Integer) PreferenceUtils.getPreference(context, "exposure_low", -12)).intValue();
        String localeInfo = SystemInfoHelper.getLocaleInfo(context);
        // -1 when ProtectorBridge has no protector class.
        int chargingType = ProtectorBridge.getInstance().getChargingType(context);
        String uuid = DeviceInfoUtil.getUuid(context);
        if(TextUtils.isEmpty(uuid)) {
            String str9 = UUID.randomUUID().toString();
            DeviceInfoUtil.saveUuid(context, str9);
            uuid = str9;
        }
        return new PhoneInfo("Android", str3, str4, str5, str6, str, str7, str8, localeInfo, chargingType, uuid);
    }
}
