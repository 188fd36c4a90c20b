package com.evvemex.lv5.sdk.manager;

import com.evvemex.lv5.sdk.manager.bean.FacelivenessLocalFileInfo;

/**
 * Listener for the results of pre-detection, detection and file output.
 */
public interface FaceLiveDetectListener {
    /**
     * 预检测结果回调
     *
     * @param errno    预检测错误码
     * @param strerror 预检测错误描述
     */
    void onPreDetectFinish(int errno, String strerror);

    /**
     * 检测完毕回调，三个参数：错误码、错误原因、结果字符串
     *
     * @param errno        错误码
     * @param strerror     错误描述
     * @param deltaresult  结果字符串
     */
    void onDetectFinish(int errno, String strerror, String deltaresult);

    /**
     * 文件回调
     *
     * @param livenessFilePath 文件路径
     */
    void onLivenessFileCallback(String livenessFilePath);

    /**
     * 本地文件回调
     */
    void onLivenessLocalFileCallBack(FacelivenessLocalFileInfo fileInfo);
}
