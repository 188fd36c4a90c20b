package com.evvemex.lv5.sdk.manager.bean;

/**
 * 人脸采集停止提示类型
 */
public enum FaceLivenessStopDetectType {
    /**
     * Reasons the face collection was stopped; callers compare against these constants by name.
     */
    DEVICE_NOT_SUPPORT, //设备不支持
    TYPE_GO_TO_BACKGROUND,    //app进入后台
    TYPE_USER_CANCEL,     //用户主动取消
    TYPE_SCREEN_RECORD_AUTHORIZATION_FAIL,    //录屏授权不通过
    TYPE_NOT_SUPPORT_SCREEN_RECORD, //不支持录屏
    TYPE_NO_AUDIO_RECORD_PERMISSION,    //音频录制未成功授权
    TYPE_HALF_EXPAND    //半小屏不支持
}
