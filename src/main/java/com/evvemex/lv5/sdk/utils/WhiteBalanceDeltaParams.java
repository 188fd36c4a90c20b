package com.evvemex.lv5.sdk.utils;

import java.io.Serializable;

/**
 * @name 类名 WhiteBalanceDeltaParams
 * @desription 功能描述 获取白平衡差值信息需要的参数
 */
public class WhiteBalanceDeltaParams implements Serializable {

    /**
     * @Fields 字段 bizToken 业务token
     * @description 功能描述 业务token
     */
    private String bizToken;

    /**
     * @Fields 字段 packageName 包名
     * @description 功能描述 包名
     */
    private String packageName;

    /**
     * @Fields 字段 livenessType 活体类型
     * @description 功能描述 活体类型
     */
    private int livenessType;

    /**
     * @Fields 字段 livenessConfigStr 活体检测配置
     * @description 功能描述 活体检测配置
     */
    private String livenessConfigStr;

    /**
     * @Fields 字段 livenessLevel 活体检测安全等级
     * @description 功能描述 活体检测安全等级
     */
    private int livenessLevel;

    /**
     * @Fields 字段 datetime 当前的系统时间
     * @description 功能描述 当前的系统时间
     */
    private long datetime;

    /**
     * @Fields 字段 versionId 版本
     * @description 功能描述 版本
     */
    private String versionId;

    /**
     * @Fields 字段 videoType 视频类型
     * @description 功能描述 视频类型
     */
    private int videoType;

    /**
     * @Fields 字段 isPrivate 是否是私有视频
     * @description 功能描述 是否是私有视频
     */
    private boolean isPrivate;

    /**
     * @name 方法名 WhiteBalanceDeltaParams
     * @description 功能描述 初始化
     * @param bizToken 业务token
     * @param packageName 包名
     * @param livenessType 活体类型
     * @param livenessConfigStr 活体检测配置
     * @param livenessLevel 活体检测安全等级
     * @param datetime 当前的系统时间
     * @param versionId 版本
     * @param videoType 视频类型
     * @param isPrivate 是否是私有视频
     */
    public WhiteBalanceDeltaParams(String bizToken, String packageName, int livenessType,
                                   String livenessConfigStr, int livenessLevel, long datetime, String versionId, int videoType, boolean isPrivate) {
        // All nine values are stored exactly as passed, with no null or range check.
        this.bizToken = bizToken;
        this.packageName = packageName;
        this.livenessType = livenessType;
        this.livenessConfigStr = livenessConfigStr;
        this.livenessLevel = livenessLevel;
        // datetime is a long, so a millisecond timestamp fits without overflow.
        this.datetime = datetime;
        this.versionId = versionId;
        this.videoType = videoType;
        // The isPrivate flag is kept here, while nativeAssembleWhiteBalanceDeltaInfo also takes a
        // separate isPrivate argument; nothing here makes the two agree.
        this.isPrivate = isPrivate;
    }

    /**
     * @name 方法名 getBizToken
     * @description 功能描述 获取业务token
     * @return 业务token
     */
    public String getBizToken() {
        return bizToken;
    }

    /**
     * @name 方法名 getPackageName
     * @description 功能描述 获取包名
     * @return 包名
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @name 方法名 getLivenessType
     * @description 功能描述 获取活体类型
     * @return 活体类型
     */
    public int getLivenessType() {
        return livenessType;
    }

    /**
     * @name 方法名 getLivenessConfigStr
     * @description 功能描述 获取活体检测配置
     * @return 活体检测配置
     */
    public String getLivenessConfigStr() {
        // The configuration is passed as an opaque string and is not parsed on the Java side.
        return livenessConfigStr;
    }

    /**
     * @name 方法名 getLivenessLevel
     * @description 功能描述 获取活体检测安全等级
     * @return 活体检测安全等级
     */
    public int getLivenessLevel() {
        return livenessLevel;
    }

    /**
     * @name 方法名 getDatetime
     * @description 功能描述 获取当前的系统时间
     * @return 当前的系统时间
     */
    public long getDatetime() {
        return datetime;
    }

    /**
     * @name 方法名 getVersionId
     * @description 功能描述 获取版本
     * @return 版本
     */
    public String getVersionId() {
        return versionId;
    }

    /**
     * @name 方法名 getVideoType
     * @description 功能描述 获取视频类型
     * @return 视频类型
     */
    public int getVideoType() {
        return videoType;
    }

    /**
     * @name 方法名 isPrivate
     * @description 功能描述 是否是私有视频
     * @return 是否是私有视频
     */
    public boolean isPrivate() {
        return isPrivate;
    }

}
