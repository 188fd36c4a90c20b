/*
 * Starts a private-mode liveness run from a FaceLiveDetectPrivateConfig. startDetect validates its
 * inputs, claims the global DetectRunningFlag, and stores the listener, context and config on the
 * shared FaceLivePrivateCore singleton. It then copies language and display settings into that
 * singleton's freeDataManager. From there it either hands the config and callback to
 * LoadingActivity through static fields and starts that screen, or it converts the config, adds
 * the computed audio time and initializes the FaceLivenessLiveDetector singleton with forwarders
 * back to the core. File lookup and SDK log reads are delegated.
 */
package com.evvemex.lv5.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvemex.liveness.LivenessEventForwarder;
import com.evvemex.liveness.LivenessFinishForwarder;
import com.evvemex.liveness.FaceLivePrivateCore;
import com.evvemex.liveness.PreferenceUtils;
import com.evvemex.lv5.sdk.listener.FaceliveGetConfigCallback;
import com.evvemex.lv5.sdk.loading.LoadingActivity;
import com.evvemex.lv5.sdk.manager.config.BaseFaceLivenessConfig;
import com.evvemex.lv5.sdk.manager.management.FaceLivenessLiveDetector;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessFileResult;
import com.evvemex.liveness.AudioTimeCalculator;
import com.evvemex.liveness.GlobalSettingsHolder;
import com.evvemex.liveness.DetectRunningFlag;
import com.evvemex.liveness.DeviceInfoUtil;
import com.evvemex.liveness.LivenessStateForwarder;

public class FaceLivePrivateManager extends FaceLiveUnifyManager {

    private static FaceLivePrivateCore mManager = FaceLivePrivateCore.SingletonHolder.INSTANCE;
    private FaceLivePrivateManager() {
    }

    public static FaceLivePrivateManager getInstance() {
        return FaceLivePrivateManager.InstanceHolder.INSTANCE;
    }

    public FaceLivenessFileResult getLivenessFiles(String path, String fileStr) {
        return mManager.getLivenessFiles(path, fileStr);
    }

    public String getSDKLog() {
        return FaceLivenessLiveDetector.getInstance().getSDKLog();
    }

    public void startDetect(Context context, FaceLiveDetectPrivateConfig detectPrivateConfig,
                            FaceliveGetConfigCallback getConfigCallback,
                            FaceLiveDetectPrivateListener listener) {
        FaceLivePrivateCore manager = mManager;
        // Without a listener there is nowhere to report, so the call ends before touching any
        // shared state.
        if (listener == null) {
            return;
        }
        // Stored before the context check so that notifyFinish below has a listener to deliver the
        // 1002 error to.
        manager.listener = listener;
        if (context == null) {
            manager.notifyFinish(1002, String.format("ILLEGAL_PARAMETER:{%s}", "Context"));
            return;
        }
        manager.context = context;
        // 防止重复启动检测
        synchronized (manager) {
            if (DetectRunningFlag.running) {
                return;
            }
            DetectRunningFlag.running = true;
        }
        if (detectPrivateConfig == null) {
            manager.notifyFinish(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLiveDetectPrivateConfig"));
            return;
        }
        // Copied to the GlobalSettingsHolder singleton ahead of the loading-page branch, so it is
        // in place on both paths.
        GlobalSettingsHolder.getInstance().showExitPopup = detectPrivateConfig.isShowExitPopup();
        manager.config = detectPrivateConfig;
        if (!TextUtils.isEmpty(detectPrivateConfig.getPackageName())) {
            PreferenceUtils.putString(manager.context, "app_package_name", manager.config.getPackageName());
        }
        manager.freeDataManager.setLanguage(manager.config.getLanguage());
        manager.freeDataManager.setMediaSourcePath(manager.config.getMediaResourcePath());
        manager.freeDataManager.setHiddenActionTime(manager.config.isHiddenActionTime());
        manager.freeDataManager.setFontFollow(manager.config.isFontFollow());
        manager.freeDataManager.setDistanceTipsDown(manager.config.isDistanceTipsDown());
        if (manager.config.isEnterLoadingPage()) {
            Context startContext = manager.context;
            Intent intent = new Intent(startContext, LoadingActivity.class);
            // Needed because the caller's context may not be an Activity, and Android requires a
            // new task when an Activity is started from any other kind of context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // LoadingActivity reads these static fields, so they must be set before startActivity;
            // the detector is not initialized on this path.
            LoadingActivity.privateConfig = manager.config;
            LoadingActivity.getConfigCallback = getConfigCallback;
            LoadingActivity.isPrivateMode = true;
            startContext.startActivity(intent);
            return;
        }
        BaseFaceLivenessConfig config = DeviceInfoUtil.toLivenessConfig(manager.config);
        // Audio time is derived from the media resource path and set on the converted config
        // before init receives it.
        config.setAudioTime(AudioTimeCalculator.getAudioTime(manager.context, manager.config.getMediaResourcePath()));
        // A finish forwarder is created only when a config callback was given; otherwise init
        // receives null in its place.
        FaceLivenessLiveDetector.getInstance()
                .init(manager.context, config, new LivenessStateForwarder(manager), new LivenessEventForwarder(manager),
                        getConfigCallback == null ? null : new LivenessFinishForwarder(manager, getConfigCallback));
    }

    public static final class InstanceHolder {
        public static final FaceLivePrivateManager INSTANCE = new FaceLivePrivateManager();
    }
}
