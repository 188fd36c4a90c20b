package com.evvemex.lv5.sdk.manager.bean;

/**
 * 活体检测不同阶段
 */
public enum FaceLivenessDetectStepConfig {
    /**
     * 0.设备垂直中，需要将手机支撑成垂直角度
     */
    DetectStepDeviceVertical,
    /**
     * 1.验证远距离正对屏幕
     */
    DetectStepFarLookMirror,
    /**
     * 2.验证远近距离移动
     */
    DetectStepDistanceMove,
    /**
     * 3.人脸对齐屏幕
     */
    DetectStepFaceAlign,
    /**
     * 4.正对屏幕采集
     */
    DetectStepLookMirror,
    /**
     * 5.执行动作采集
     */
    DetectStepOnlyAction,
    /**
     * 6.播放音频
     */
    DetectStepLookAudioPlayer,
    /**
     * 7.动作采集
     */
    DetectStepAction,
    /**
     * 8.动作采集失败
     */
    DetectStepActionFailure,
    /**
     * 9.最后完成动作
     */
    DetectStepActionFinish,
    /**
     * 10.最后完成动作等待结束
     */
    DetectStepActionWaiting,
    /**
     * 11.动作结束后透明度降低
     */
    DetectStepActionWaitingAlpha,
    /**
     * 12.环境光照强度太小
     */
    DetectStepLightEV,
    /**
     * 13. 环境光照强度太大
     */
    DetectStepTooBright,
    /**
     * 14.屏幕闪烁检测
     */
    DetectStepFlashing,
    /**
     * 15.屏幕闪烁检测等待结束
     */
    DetectStepFlashWaiting,
    /**
     * 16.完成
     */
    DetectStepFinish,
    /**
     * 17.白平衡调整
     */
    DetectStepWhiteBalance,
    /**
     * 18.图片质量检测
     */
    DetectStepHDImage,
    /**
     * 19.动作采集，未连续
     */
    DetectStepActionTopspeed,
}
