package com.obratec.ting.android.live.common.lib.manager;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The media state of the current live room: its mode (the live type, 1 audio, 4 video, 5 as
 * LiveRoomInfoManager maps it) and whether a camera is busy, i.e. opened by a client (the push
 * engine, another app) so that a capture page cannot have it.
 */
public class LiveMediaStateManager {

    private final Set<String> busyCameraIds = new HashSet<>();
    private boolean watching;

    public static LiveMediaStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final CameraManager.AvailabilityCallback availabilityCallback = new CameraManager.AvailabilityCallback() {
        @Override
        public void onCameraAvailable(@NonNull String cameraId) {
            synchronized (busyCameraIds) {
                busyCameraIds.remove(cameraId);
            }
        }

        @Override
        public void onCameraUnavailable(@NonNull String cameraId) {
            synchronized (busyCameraIds) {
                busyCameraIds.add(cameraId);
            }
        }
    };

    public int currentMode() {
        return LiveRoomInfoManager.getInstance().getLiveType();
    }

    /**
     * Starts watching the cameras on the first call; the system then reports every camera's state
     * at once, so a camera already open counts as busy. False while there is no context.
     */
    public boolean isCameraBusy() {
        if (!watching) {
            Context context = BaseApplication.getMyApplicationContext();
            CameraManager cameraManager = context == null ? null : (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                return false;
            }
            cameraManager.registerAvailabilityCallback(availabilityCallback, null);
            watching = true;
        }
        synchronized (busyCameraIds) {
            return !busyCameraIds.isEmpty();
        }
    }

    private static class SingletonHolder {
        private static final LiveMediaStateManager INSTANCE = new LiveMediaStateManager();
    }
}
