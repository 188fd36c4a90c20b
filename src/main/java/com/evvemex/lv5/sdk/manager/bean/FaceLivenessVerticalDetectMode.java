/*
 * Four vertical-check modes whose ordinals, 0 to 3, match the numbered values listed in the
 * phoneVerticalMode comment of FaceLivenessInitResult.
 */
package com.evvemex.lv5.sdk.manager.bean;

public enum FaceLivenessVerticalDetectMode {
    /**
     * 正常检测逻辑，检测手机垂直方向后再执行检测
     */
    DETECT_VERITICAL_NONE,
    /**
     * 检测手机垂直方向之后一直支持手机调整到垂直。判断为非垂直方向则看不到人脸.
     */
    DETECT_VERITICAL_KEEP ,
    /**
     * 检测手机垂直方法，不支持手机调整
     */
    DETECT_VERITICAL_FRONT,
    /**
     * 关闭检测手机垂直方向的逻辑
     */
    DETECT_VERITICAL_DISABLE
}
