/*
 * Reports a log-upload event to XDCSCollectUtil when the app goes to the background or a
 * screenshot is detected, throttled to at most once per minute. register does nothing unless the
 * stored "isUploadLogFast" flag is true. Once enabled, the app status listener stops screenshot
 * watching in the background and resumes it in the foreground, and the screenshot listener feeds
 * the same throttled check.
 */
package app.diagnostics;

import android.content.Intent;

import androidx.annotation.Nullable;

import app.util3.TingDataStore;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.app.IOnAppStatusChangedListener;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

public class LogUploadManager {

    private IOnAppStatusChangedListener appStatusListener = new IOnAppStatusChangedListener() {

        @Override
        public void onBackground(Intent intent) {
            checkAndUpload();
             // screenShotHelper is assigned in register before this listener is registered, so it
             // is set by the time these callbacks run.
             screenShotHelper.stopWatching();
        }

        @Override
        public void onForeground(Intent intent) {
             screenShotHelper.startWatching();
        }
    };

    private ScreenshotObserver screenShotHelper;


    private ScreenshotObserver.ScreenshotListener screenShotListener = new ScreenshotObserver.ScreenshotListener() {
        @Override
        public void onScreenshot(@Nullable String filePath) {
            Logger.i("UseLogUploadManage", "ScreenShotHelper___onShot:___");
            XDCSCollectUtil.statErrorToXDCS("UseLogUploadManager", "ScreenShotHelper___onShot:___");
            checkAndUpload();
        }
    };

    /**
     * Starts at 0, so the first check after startup passes, because the current time is far more
     * than a minute past the epoch.
     */
    private long lastUploadTime;

    private boolean isUploadDue() {
        // The gap must be strictly more than 60000 ms: calls at t and at t+60000 ms report only
        // once.
        return System.currentTimeMillis() - lastUploadTime > 1000 * 60;
    } 

    private void checkAndUpload() {
        Logger.i("UseLogUploadManage", "UseLogUploadManager___checkAndUpload:___");
        if (!isUploadDue()) {
            return;
        }
        Logger.i("UseLogUploadManage", "UseLogUploadManager___checkAndUpload:___do");
        XDCSCollectUtil.statErrorToXDCS("UseLogUploadManager", "checkAndUpload:___");
        // The timestamp only moves when a report is made, so skipped calls do not extend the
        // window.
        lastUploadTime = System.currentTimeMillis();
    }

    private static class InstanceHolder {
        private static final LogUploadManager instance = new LogUploadManager();

        static LogUploadManager get() {
            return instance;
        }
    }

    private LogUploadManager() {
    }

    public static LogUploadManager getInstance() {
        return InstanceHolder.get();
    }

    public static boolean isUploadFastEnabled() {
        boolean isNeedUploadFrequently = TingDataStore.getInstance(CommonUtils.getAppContext()).getBooleanWithDefault("isUploadLogFast", false);
        Logger.i("UseLogUploadManage", "isNeedUploadFrequently:___"+isNeedUploadFrequently);
        return isNeedUploadFrequently;
    }

    /**
     * The flag is read at call time; if it is false, no listener or observer is created and the
     * callbacks above never run.
     */
    public void register() {
        Logger.i("UseLogUploadManage", "checkAndRegister");
        if (isUploadFastEnabled()) {
            Logger.i("UseLogUploadManage", "checkAndRegister:___true");
            XmAppHelper.registerAppStatusChangedListener(appStatusListener);
            screenShotHelper = new ScreenshotObserver(CommonUtils.getAppContext());
            screenShotHelper.setListener(screenShotListener);
             screenShotHelper.startWatching();
        }
    }


}
