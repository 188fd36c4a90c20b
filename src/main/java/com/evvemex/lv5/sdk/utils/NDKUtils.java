/*
 * Declares the Java side of four native calls. Each takes device, battery, screen-video and
 * configuration objects plus call-specific values, and returns a String built in native code.
 * PhoneInfo, BatteryInfo, ScreenVideoInfo and WhiteBalanceDeltaParams are passed as whole objects,
 * so the native side reads their fields itself. There is no Java logic here, and every result
 * depends entirely on the loaded native library.
 */
package com.evvemex.lv5.sdk.utils;

import android.graphics.Point;

import com.evvemex.lv5.sdk.safe.SafeConfigBean;

import java.util.List;

/**
 * @name 类名 NDKUtils
 * @desription 功能描述 NDK JNI 工具类
 */
public class NDKUtils {

    /**
     * The native implementation is bound by its JNI name, so renaming the class, package or method
     * makes the call fail with UnsatisfiedLinkError. The native code reads arguments by position
     * and type, so their order must stay as declared.
     */
    public static native String nativeAssembleDeltaInfoForUploadLog(boolean isAutoEnable, String bizToken, String packageName, long gmtTimestamp, String sdkVersion,
                                                                    PhoneInfo phoneInfo, BatteryInfo batteryInfo, ScreenVideoInfo screenVideoInfo, SafeConfigBean safeConfigBean);

    public static native String nativeAssembleWhiteBalanceDeltaInfo(boolean isPrivate, WhiteBalanceDeltaParams deltaParams, PhoneInfo phoneInfo,
                                                                    BatteryInfo batteryInfo, ScreenVideoInfo screenVideoInfo, SafeConfigBean safeConfigBean);

    /**
     * With over thirty positional parameters, callers must pass values in exactly this order.
     * Swapping two values of the same type still compiles but hands the native side the wrong
     * value.
     */
    public static native String nativeAssembleDeltaInfo(boolean isAutoEnable, int type, int[] codes, List<Integer> codeList, int state, float score, String[] texts, int level,
                                                        List<String> textList, String bizToken, String packageName, int mode, String config, int option, int count, long gmtTimestamp,
                                                        String sdkVersion, int width, int height, PhoneInfo phoneInfo, BatteryInfo batteryInfo, ScreenVideoInfo screenVideoInfo,
                                                        SafeConfigBean safeConfigBean, int index, boolean enabled, int angle, List<Point> points, float scale, int scaledWidth,
                                                        int scaledHeight, float offsetX, float offsetY, String extra);

    public static native String generateRequestDataNative(String bizToken, String packageName, String sdkVersionName, String deviceId, String faceId, int engineCount,
                                                          String originImgBase64, String tplImgBase64, String decryptedStr, boolean userId2, boolean userId3,
                                                          String groupId2, boolean is3DFace, String isDifferent, int timestamp, int appName, int similarity,
                                                          boolean faceCount, boolean getToken, boolean vibrate, int[] showPreview, int[] drawFacePoint,
                                                          int orientations, int debugOn, int frameRate, int selfLearn, int similarity2, int similarity3,
                                                          int similarity4, int cutMode, int highBox, boolean widthSpace, boolean dpi, boolean gtu, boolean lightThreshold,
                                                          boolean checkFaceEyes, int checkFaceMouth, int autoReackFace, boolean autoUpgrade,
                                                          boolean captureVideo, boolean debugTrack, String language, String extra);
}
