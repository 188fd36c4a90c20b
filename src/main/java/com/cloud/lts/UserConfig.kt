/*
 * Holds the settings of one log reporting channel: eleven read-only values plus realUrlHost, which
 * is mutable and starts equal to urlHost. equals compares all eleven values and realUrlHost.
 * hashCode is built from every one of these except urlHost, so configs that are equal always hash
 * alike. The nested open Builder collects values through chained setters, and build() passes them
 * by name to the constructor. The setters are open so that a subclass can override them and return
 * its own type.
 */
package com.cloud.lts

import androidx.annotation.Keep
import java.util.Objects

/**
 * 接入SDK时的用户配置信息, 用于区分不同的日志上报渠道
 * @param accessKey 日志上报通道的ak
 * @param accessKeySecret 日志上报通道的sk
 * @param cacheThreshold 日志落盘缓存阈值, 单位条, 默认200条
 * @param isReportBackground 是否上报app进入后台后的日志, 默认true
 * @param isReportLaunch 是否上报launch耗时, 默认false
 * @param logGroupId 日志上报通道的日志组id
 * @param logStreamId 日志上报通道的日志流id
 * @param projectId 日志上报通道的项目id
 * @param region 日志上报通道的地域
 * @param timeInterval 日志上报的时间间隔, 单位秒, 默认3秒
 * @param urlHost 日志上报通道的域名
 */
@Keep
open class UserConfig(
    val accessKey: String = "",
    val accessKeySecret: String = "",
    val cacheThreshold: Long = 200L,
    val isReportBackground: Boolean = true,
    val isReportLaunch: Boolean = false,
    val logGroupId: String = "",
    val logStreamId: String = "",
    val projectId: String = "",
    val region: String = "",
    val timeInterval: Long = 3L,
    val urlHost: String = "",
) {
    /**
     * This is set from urlHost only once, at construction, and later writes leave urlHost
     * unchanged. Because equals and hashCode read it, changing it on a config already stored in a
     * hash set or used as a map key changes that config's hash.
     */
    var realUrlHost: String = urlHost

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a com.cloud.UserConfig instance is never equal to a base
        // instance that holds the same values.
        if (javaClass != other?.javaClass) return false

        other as UserConfig

        if (accessKey != other.accessKey) return false
        if (accessKeySecret != other.accessKeySecret) return false
        if (cacheThreshold != other.cacheThreshold) return false
        if (isReportBackground != other.isReportBackground) return false
        if (isReportLaunch != other.isReportLaunch) return false
        if (logGroupId != other.logGroupId) return false
        if (logStreamId != other.logStreamId) return false
        if (projectId != other.projectId) return false
        if (region != other.region) return false
        if (timeInterval != other.timeInterval) return false
        if (urlHost != other.urlHost) return false
        // Two configs built with the same urlHost stop being equal once the realUrlHost of one of
        // them is reassigned.
        if (realUrlHost != other.realUrlHost) return false

        return true
    }

    /**
     * urlHost is left out of the hash, but equal objects still share a hash because equals checks
     * every value used here; Objects.hash boxes the Long and Boolean values.
     */
    override fun hashCode(): Int
            = Objects.hash(realUrlHost, region, projectId, logGroupId, logStreamId, accessKey, accessKeySecret, cacheThreshold, timeInterval, isReportLaunch, isReportBackground)

    /**
     * super.toString() supplies the class name and identity hash. accessKey and accessKeySecret
     * are not included, and the host is printed from realUrlHost rather than urlHost.
     */
    override fun toString(): String {
        return super.toString() + ": url=$realUrlHost, region=$region, projectId=$projectId, groupId=$logGroupId" +
        ", streamId=$logStreamId, threshold=$cacheThreshold, timeInterval=$timeInterval" +
        ", bg_enable=$isReportBackground, launch_enable=$isReportLaunch"
    }

    /**
     * The fields start at the same defaults as the constructor. build() reads their current
     * values, so one builder can produce several configs, and later setter calls do not change
     * configs that were already built.
     */
    open class Builder {
        private var isReportLaunch = false
        private var accessKey: String = ""
        private var accessKeySecret: String = ""
        private var cacheThreshold: Long = 200L
        private var isReportBackground: Boolean = true
        private var logGroupId: String = ""
        private var logStreamId: String = ""
        private var projectId: String = ""
        private var region: String = ""
        private var timeInterval: Long = 3L
        private var urlHost: String = ""

        /**
         * Named arguments make this call independent of the constructor's parameter order; the new
         * config's realUrlHost starts equal to urlHost.
         */
        open fun build(): UserConfig {
            return UserConfig(
                projectId = projectId,
                accessKey = accessKey,
                accessKeySecret = accessKeySecret,
                region = region,
                logGroupId = logGroupId,
                logStreamId = logStreamId,
                cacheThreshold = cacheThreshold,
                timeInterval = timeInterval,
                isReportBackground = isReportBackground,
                isReportLaunch = isReportLaunch,
                urlHost = urlHost)
        }

        /**
         * Each setter stores its value as given, with no checks, so empty strings or zero and
         * negative numbers pass through to the config unchanged.
         */
        open fun setAccessKey(accessKey: String): Builder {
            this.accessKey = accessKey
            return this
        }

        open fun setCacheThreshold(cacheThreshold: Long): Builder {
            this.cacheThreshold = cacheThreshold
            return this
        }

        /**
         * Some setter names differ from the field names: setGroupId sets logGroupId, setStreamId
         * sets logStreamId, and setSecretKey sets accessKeySecret.
         */
        open fun setGroupId(logGroupId: String): Builder {
            this.logGroupId = logGroupId
            return this
        }

        open fun setIsReportBackground(isReportBackground: Boolean): Builder {
            this.isReportBackground = isReportBackground
            return this
        }

        open fun setIsReportLaunch(isReportLaunch: Boolean): Builder {
            this.isReportLaunch = isReportLaunch
            return this
        }

        open fun setProjectId(projectId: String): Builder {
            this.projectId = projectId
            return this
        }

        open fun setRegion(region: String): Builder {
            this.region = region
            return this
        }

        open fun setSecretKey(accessKeySecret: String): Builder {
            this.accessKeySecret = accessKeySecret
            return this
        }

        open fun setStreamId(logStreamId: String): Builder {
            this.logStreamId = logStreamId
            return this
        }

        open fun setTimeInterval(timeInterval: Long): Builder {
            this.timeInterval = timeInterval
            return this
        }

        /**
         * The host set here becomes both urlHost and the starting realUrlHost of every config
         * built afterwards.
         */
        open fun setUrlHost(urlHost: String): Builder {
            this.urlHost = urlHost
            return this
        }

    }
}
