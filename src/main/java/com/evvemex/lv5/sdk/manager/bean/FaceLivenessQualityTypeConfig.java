package com.evvemex.lv5.sdk.manager.bean;

/**
 * 获取 前后质量检测结果
 *  {@link FaceLivenessQualityTypeConfig#FaceFinAuthIDLookMirrorQualityErrorNone } 表示无错误
 */
public enum FaceLivenessQualityTypeConfig {
    /**
     * 0.无错误
     */
    FaceFinAuthIDLookMirrorQualityErrorNone,
    /**
     * 1.鉴权中没有有效的人脸
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceNotFound,
    /**
     * 2.人脸位置偏移
     */
    FaceFinAuthIDLookMirrorQualityErrorFacePosDeviated,
    /**
     * 3.人脸YAW角偏移
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceYawDeviated,
    /**
     * 4.人脸ROLL角偏移
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceRollDeviated,
    /**
     * 5.人脸器官缺失
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceNonIntegrity,
    /**
     * 6.人脸太暗
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceTooDark,
    /**
     * 7.人脸太亮
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceTooBright,
    /**
     * 8.人脸太小
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceTooSmall,
    /**
     * 9.人脸太大
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceTooLarge,
    /**
     * 10.人脸太模糊
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceTooBlurry,
    /**
     * 11.人脸擦边
     */
    FaceFinAuthIDLookMirrorQualityErrorFaceOutOfRect,
    /**
     * 12.人眼遮挡
     */
    FaceFinAuthIDLookMirrorQualityErrorOcclusionEye,
    /**
     * 13.人口遮挡
     */
    FaceFinAuthIDLookMirrorQualityErrorOcclusionMouth,
    /**
     * 14.屏幕太抖动
     */
    FaceFinAuthIDLookMirrorQualityErrorKeeping,
    /**
     * 15.屏幕不在垂直方向
     */
    FaceFinAuthIDLookMirrorQualityErrorNotVertical,
    /**
     * 16.多张人脸
     */
    FaceFinAuthIDLookMirrorQualityErrorMultiFace,
    /**
     * 17.环境太暗
     */
    FaceFinAuthIDLookMirrorQualityErrorEnvTooDark,
    /**
     * 18.环境太亮
     */
    FaceFinAuthIDLookMirrorQualityErrorEnvTooBright
}
