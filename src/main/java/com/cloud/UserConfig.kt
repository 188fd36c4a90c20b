/*
 * Wraps com.cloud.lts.UserConfig so the com.cloud.UserConfig type can still be built and passed
 * around. The constructor forwards every argument unchanged to the lts base class, so an instance
 * behaves like a base config. The nested Builder keeps no state of its own: each setter calls the
 * base setter and returns this as the subclass Builder type, so chained calls never fall back to
 * the base type. build() lets the base builder create a com.cloud.lts.UserConfig, then copies its
 * eleven values into a new com.cloud.UserConfig.
 */
package com.cloud

import androidx.annotation.Keep

@Keep
@Deprecated(
    "Please use com.cloud.lts.UserConfig instead.",
    ReplaceWith("com.cloud.lts.UserConfig")
)
/**
 * These defaults repeat the base constructor's defaults, and the superclass call passes the
 * arguments by position, so this parameter order must stay the same as the base order.
 */
class UserConfig(
    accessKey: String = "",
    accessKeySecret: String = "",
    cacheThreshold: Long = 200L,
    isReportBackground: Boolean = true,
    isReportLaunch: Boolean = false,
    logGroupId: String = "",
    logStreamId: String = "",
    projectId: String = "",
    region: String = "",
    timeInterval: Long = 3L,
    urlHost: String = "",
) : com.cloud.lts.UserConfig(
    accessKey,
    accessKeySecret,
    cacheThreshold,
    isReportBackground,
    isReportLaunch,
    logGroupId,
    logStreamId,
    projectId,
    region,
    timeInterval,
    urlHost,
)  {
    /**
     * All builder values live in the private fields of the base Builder, so this subclass can
     * reach them only through the super setters and super.build().
     */
    class Builder : com.cloud.lts.UserConfig.Builder() {
        override fun build(): UserConfig {
            // super.build() returns a base-class config, and the new subclass instance is filled
            // from its properties by position. For example, after setRegion("r") the result has
            // region "r", and its realUrlHost starts equal to the copied urlHost.
            return super.build().let {
                UserConfig(
                    it.accessKey,
                    it.accessKeySecret,
                    it.cacheThreshold,
                    it.isReportBackground,
                    it.isReportLaunch,
                    it.logGroupId,
                    it.logStreamId,
                    it.projectId,
                    it.region,
                    it.timeInterval,
                    it.urlHost,
                )
            }
        }

        /**
         * This setter overrides the base one and narrows the return type, so
         * setAccessKey(..).build() returns com.cloud.UserConfig rather than the base type; every
         * setter below follows the same pattern.
         */
        override fun setAccessKey(accessKey: String): UserConfig.Builder {
            super.setAccessKey(accessKey)
            return this
        }

        override fun setCacheThreshold(cacheThreshold: Long): UserConfig.Builder {
            super.setCacheThreshold(cacheThreshold)
            return this
        }

        override fun setGroupId(logGroupId: String): UserConfig.Builder {
            super.setGroupId(logGroupId)
            return this
        }

        override fun setIsReportBackground(isReportBackground: Boolean): UserConfig.Builder {
            super.setIsReportBackground(isReportBackground)
            return this
        }

        override fun setIsReportLaunch(isReportLaunch: Boolean): UserConfig.Builder {
            super.setIsReportLaunch(isReportLaunch)
            return this
        }

        override fun setProjectId(projectId: String): UserConfig.Builder {
            super.setProjectId(projectId)
            return this
        }

        override fun setRegion(region: String): UserConfig.Builder {
            super.setRegion(region)
            return this
        }

        override fun setSecretKey(accessKeySecret: String): UserConfig.Builder {
            super.setSecretKey(accessKeySecret)
            return this
        }

        override fun setStreamId(logStreamId: String): UserConfig.Builder {
            super.setStreamId(logStreamId)
            return this
        }

        override fun setTimeInterval(timeInterval: Long): UserConfig.Builder {
            super.setTimeInterval(timeInterval)
            return this
        }

        /**
         * urlHost is stored in the base builder, and on build() it also becomes the starting
         * realUrlHost of the copied config.
         */
        override fun setUrlHost(urlHost: String): UserConfig.Builder {
            super.setUrlHost(urlHost)
            return this
        }
    }
}
