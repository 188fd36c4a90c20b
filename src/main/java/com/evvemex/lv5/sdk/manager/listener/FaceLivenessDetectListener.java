/*
 * Detection events for the host: preview frames with their size, step, action, color and progress
 * changes, action failures, mirror errors, collected image data, and a finish call carrying an
 * error code, message, file info and face and delta bytes.
 */
package com.evvemex.lv5.sdk.manager.listener;

import com.evvemex.lv5.sdk.manager.bean.FacelivenessLocalFileInfo;

import java.util.HashMap;

public interface FaceLivenessDetectListener {
    void onPreviewFrame(byte[] yuvFrameData, int frameWidth, int frameHeight);

    void onStepChange(int stepIndex);

    void onActionChange(int actionIndex, int side);

    void onActionFailed(int failedActions, int stepIndex);

    void onDetectFinish(int errorCode, String message, FacelivenessLocalFileInfo fileInfo,
                        byte[] bestFace, byte[] faceDelta);

    void onReceiveImageData(HashMap<String, byte[]> imageDataList);

    void onColorChange(String color);

    void onProgress(float progress);

    void onMirrorError(int result);

}
