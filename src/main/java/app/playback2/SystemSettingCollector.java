/*
 * Reads a set of system power, wifi and audio settings once, posts them as a single
 * comma-separated systemSetting event, and writes the same string to the log.
 */
package app.playback2;

import android.content.Context;

import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.SystemUtil;

import app.routing.ServiceRouter;

public class SystemSettingCollector {

    /**
     * Set before any setting is read, so a failure later in the method still blocks another
     * attempt; the flag is plain static state with no locking.
     */
    static boolean uploaded = false;

    public static void uploadSystemSettings(Context context) {
        if (uploaded) return;
        uploaded = true;

        boolean isInWhiteList = SystemUtil.isIgnoringBatteryOptimizations(context);
        boolean isKeepConnectInSleepMode = SystemUtil.isWifiSleepPolicyDefault(context);
        int powerSaveMode = SystemUtil.getPowerSaveMode(context);
        boolean systemOat = SystemUtil.hasFingerprintChanged(context);
        int soundAssistKey = SystemUtil.getSoundAssistKey(context);
        int ignoreMusicFocusRequest = SystemUtil.getIgnoreMusicFocusRequest(context);

        StringBuilder params = new StringBuilder();
        // Booleans are encoded as 1 or -1 rather than 0, while the integer settings are written as
        // read, for example inWhiteLists=1,keepConnectInSleepMode=-1,powerSaveMode=0 and so on.
        params.append("inWhiteLists=").append(isInWhiteList ? 1 : -1).append(",")
                .append("keepConnectInSleepMode=").append(isKeepConnectInSleepMode ? 1 : -1).append(",")
                .append("powerSaveMode=").append(powerSaveMode).append(",")
                .append("systemOat=").append(systemOat ? 1 : -1).append(",")
                .append("isXiaomiSoundAssistKey=").append(soundAssistKey).append(",")
                .append("isXiaomiIgnoreMusicFocusReq=").append(ignoreMusicFocusRequest);
        IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
        if (xdcsPost != null) {
            xdcsPost.postEvent("systemSetting", params.toString());
        }

        // Logged even when no posting service was found.
        Logger.log("SystemSettingCollector : uploadSystemSettings  " + params.toString());
    }
}
