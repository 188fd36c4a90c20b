/*
 * Callbacks through which a private-mode detection run reports: final and pre-detection results,
 * liveness file messages, and locally stored video information.
 */
package com.evvemex.lv5.sdk.manager;

import com.evvemex.lv5.sdk.manager.bean.FacelivenessLocalFileInfo;

public interface FaceLiveDetectPrivateListener {

    void onDetectFinish(int i, String s, String s1, byte[] bytes);

    void onLivenessFileCallback(String msg);

    void onLivenessLocalFileCallBack(FacelivenessLocalFileInfo msg);   //本地存储方式返回视频信息

    void onPreDetectFinish(int i, String s);
}
