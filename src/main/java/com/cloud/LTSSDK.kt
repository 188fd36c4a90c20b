package com.cloud

import android.app.Application
import androidx.annotation.Keep
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 日志接入SDK
 * @param context Application
 * @param userConfig 用户配置, 用于区分具体的上报通道
 */
@Keep
@Deprecated(
    "Please use com.cloud.lts.LTSSDK instead.",
    ReplaceWith("com.cloud.lts.LTSSDK")
)
/**
 * Only forwards both arguments to the base class, so it behaves exactly like com.cloud.lts.LTSSDK
 * and exists so code written against this older package still compiles.
 */
class LTSSDK(
    context: Application,
    userConfig: com.cloud.lts.UserConfig? = null,
) : com.cloud.lts.LTSSDK(context,userConfig) {
    companion object {
        /**
         * 设置内部日志级别和TAG
         * @param level 日志级别, 默认1000
         * @param moduleName 模块名称, 默认LTSSDK
         */
        @Keep
        @JvmStatic
        @JvmOverloads
        fun setLogLevel(level: Int = 1000, moduleName: String = "LTSSDK") {
            // Both defaults (1000, "LTSSDK") are restated here, so Java callers using the
            // generated overloads get the same values as Kotlin callers.
            com.cloud.lts.LTSSDK.setLogLevel(level, moduleName)
        }
    }
}
