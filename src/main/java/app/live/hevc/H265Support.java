/*
 * Decides whether HEVC (H.265) playback may be used. A hardware HEVC decoder must exist, the
 * stored force-close flag must be off, the device model must not be in a config-center list, and
 * the exception-record check must report false. canUseH265 chains these with short-circuit &&, so
 * later reads run only when earlier checks pass. The decoder probe and the model list are computed
 * once and kept in static fields. The force-close flag is read from storage on each call, so
 * setForceCloseSwitch applies to the next check.
 */
package app.live.hevc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.obratec.ting.android.framework.BaseApplication;

import app.util3.TingDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.abtest.ConfigCenterImpl;

public class H265Support {

    /**
     * Null until the first isH265Supported call; after that it holds the result for the life of
     * the process, including a false stored when the probe threw, so a failed probe is never
     * retried.
     */
    private static Boolean cachedSupport;

    /**
     * Filled on the first isDeviceBlacklisted call and never reloaded, so later config-center
     * changes are not seen by this process.
     */
    private static List<String> blacklist;

    // The stored exception record is read but not applied; this always reports false.
    public static boolean clearExceptionRecord() {
        try {
        TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getBooleanWithDefault("live_h265_exception_record", false); } catch (Exception e) { }
        return false;
    }

    private static List<String> loadBlacklist() {
        // Always returns a list, empty when the key is missing or blank or the lookup throws, so
        // isDeviceBlacklisted can call contains without a null check.
        List<String> result = new ArrayList(1);
        try {
            String blacklistJson = ConfigCenterImpl.getInstance().getString("live", "device_blacklist_for_h265");
            if (!TextUtils.isEmpty(blacklistJson)) {
                // Entries are not trimmed: "A1,B2" gives two entries, but "A1, B2" gives " B2",
                // which a Build.MODEL of "B2" does not equal.
                Collections.addAll(result, blacklistJson.split(","));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @RequiresApi(api = 21)
    public static boolean hasHevcDecoder() {
        // Flag 0 is MediaCodecList.REGULAR_CODECS; the loop returns true at the first decoder
        // whose lowercase name contains "hevc" and that isSoftwareCodec does not reject.
        MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
        if (codecInfos != null && codecInfos.length > 0) {
            for (MediaCodecInfo codecInfo : codecInfos) {
                if (codecInfo != null && codecInfo.getName() != null && !codecInfo.isEncoder() && codecInfo.getName().toLowerCase().contains("hevc") && !isSoftwareCodec(codecInfo.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isDeviceBlacklisted() {
        if (blacklist == null) {
            blacklist = loadBlacklist();
        }
        return blacklist.contains(Build.MODEL);
    }

    public static boolean isForceCloseSwitchOn() {
        try {
            return TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getBooleanWithDefault("live_h265_force_close_switch", false); } catch (Exception e) { }
        return false;
    }

    public static boolean isH265Supported() {
        if (cachedSupport != null) {
            return cachedSupport.booleanValue();
        }
        try {
            cachedSupport = hasHevcDecoder();
        } catch (Exception e) {
            cachedSupport = Boolean.valueOf(false);
        }
        return cachedSupport.booleanValue();
    }

    /**
     * Only names with the "OMX." or "c2." prefix, other than "OMX.google." and "c2.android.",
     * count as hardware. For example,
     * "OMX.qcom.video.decoder.hevc" gives false, while "OMX.google.hevc.decoder" and
     * "c2.android.hevc.decoder" both give true.
     */
    private static boolean isSoftwareCodec(String codecName) {
        if (codecName.startsWith("OMX.google.") || codecName.startsWith("c2.android.")) {
            return true;
        }
        return !codecName.startsWith("OMX.") && !codecName.startsWith("c2.");
    }

    public static boolean canUseH265() {
        return isH265Supported() && !isForceCloseSwitchOn() && !isDeviceBlacklisted() && !clearExceptionRecord();
    }

    public static void setForceCloseSwitch(boolean forceClose) {
        // Only the stored flag changes; cachedSupport is left as it is, since the flag is read
        // fresh by isForceCloseSwitchOn.
        TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putBoolean2("live_h265_force_close_switch", forceClose);
    }
}
