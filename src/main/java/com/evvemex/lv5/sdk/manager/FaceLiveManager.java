/*
 * Public entry point for the standard detection flow, reached as a lazily created singleton
 * through InstanceHolder. Detection start and liveness file lookup are handed to one static
 * EventTracker. The data-sync and image-data listeners are written straight into that tracker's
 * fields. The SDK log comes from the FaceLivenessLiveDetector singleton instead. Because the
 * tracker is static and shared, listeners set here apply to whatever detection it runs next.
 */
package com.evvemex.lv5.sdk.manager;

import android.content.Context;

import com.evvemex.liveness.EventTracker;
import com.evvemex.lv5.sdk.listener.FaceLiveDataSyncCallback;
import com.evvemex.lv5.sdk.listener.FaceLiveImageDataListener;
import com.evvemex.lv5.sdk.manager.management.FaceLivenessLiveDetector;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessFileResult;

import java.util.HashMap;

public class FaceLiveManager extends FaceLiveUnifyManager {

    private static EventTracker mManager = EventTracker.SingletonHolder.INSTANCE;
    private FaceLiveDataSyncCallback dataSyncCallback;

    private FaceLiveManager() {
    }

    public static FaceLiveManager getInstance() {
        return FaceLiveManager.InstanceHolder.INSTANCE;
    }

    public FaceLiveDataSyncCallback getDataSyncCallback() {
        return this.dataSyncCallback;
    }

    public FaceLivenessFileResult getLivenessFiles(String path, String fileStr) {
        return mManager.getLivenessFiles(path, fileStr);
    }

    public String getSDKLog() {
        return FaceLivenessLiveDetector.getInstance().getSDKLog();
    }

    public void setDataSyncCallback(FaceLiveDataSyncCallback dataSyncCallback) {
        this.dataSyncCallback = dataSyncCallback;
        // Stored in both places so that getDataSyncCallback returns what the tracker uses.
        mManager.dataSyncCallback = dataSyncCallback;
    }

    public void setImageDataListener(FaceLiveImageDataListener selectedItem) {
        mManager.imageDataListener = selectedItem;
    }

    public void startDetect(Context context, FaceLiveDetectConfig detectConfig, FaceLiveDetectListener listener) {
        mManager.startDetect(context, detectConfig, listener);
    }

    public void startDetect(Context context, FaceLiveDetectConfig detectConfig, HashMap<String, Object> extMap, FaceLiveDetectListener listener) {
        mManager.startDetect(context, detectConfig, listener);
    }

    /**
     * The JVM initializes this holder only when getInstance first touches it, which gives a single
     * instance without explicit locking.
     */
    public static final class InstanceHolder {
        public static final FaceLiveManager INSTANCE = new FaceLiveManager();
    }
}
