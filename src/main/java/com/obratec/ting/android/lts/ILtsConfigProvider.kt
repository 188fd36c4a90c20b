package com.obratec.ting.android.lts

/**
 * LTS SDK配置提供接口
 * 各端通过实现此接口来提供LTS所需的配置信息
 */
interface ILtsConfigProvider {
    /**
     * 获取LTS服务地域
     */
    fun getRegion(): String

    /**
     * 获取项目 ID
     */
    fun getProjectId(): String

    /**
     * 获取日志组 ID
     */
    fun getGroupId(): String
    /**
     * Keys are looked up by package name, so one provider can serve several apps.
     */
    fun getAccessKey(packageName: String): String
    fun getSecretKey(packageName: String): String

    /**
     * 获取不同实例类型的日志流 ID
     */
    fun getStreamId(instanceType: LtsInstanceType): String

    /**
     * 是否开启调试模式
     */
    fun isDebug(): Boolean

    /**
     * 缓存阈值 (条数)
     */
    fun getCacheThreshold(): Long = 200

    /**
     * 时间间隔 (秒)
     */
    fun getTimeInterval(): Long = 3

    /**
     * 是否开启上报启动日志
     */
    fun isReportLaunch(): Boolean = true

    /**
     * 是否上报退后台数据
     */
    fun isReportBackground(): Boolean = true

    /**
     * 自定义上报域名 (可选)
     */
    fun getCustomUrl(): String = ""
}
