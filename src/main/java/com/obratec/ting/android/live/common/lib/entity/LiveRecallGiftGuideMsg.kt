/*
 * Holds the content of a guide popup for returning to a live room, and records whether that popup
 * and an H5 variant have been shown. Each flag has its own key in a shared preference store. A
 * mark method writes a non-blank value, and the matching getter reads it back. In debug mode, both
 * getters report not shown.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep
import com.obratec.ting.android.xmutil.Logger
import app.util3.TingDataStore as PreferenceStore
import text.StringUtils
import app.config3.SchemeConfig

/**
 * 重回直播间引导弹窗
 */
@Keep
class LiveRecallGiftGuideMsg {
    var tabId = 0
    var iting = ""
    var icon = ""
    var descTxt ="收听5分钟后可领取"
    var buttonTxt ="立即查看"
    var duration = 5f
    override fun toString(): String {
        return "(tabId=$tabId, iting=$iting, icon=$icon, descTxt=$descTxt, buttonTxt=$buttonTxt, duration=$duration)"
    }
    companion object {
        private const val KEY_EXPOSED = "liveRecallGiftGuideExposed"
        private const val KEY_EXPOSED_V2 = "liveRecallGiftGuideExposedV2"
        /**
         * 引导弹窗是否曝光过，debug 下不频控
         */
        @JvmStatic
        val isGuideExposed: Boolean
            get() {
                val debug = SchemeConfig.debugMode
                Logger.i("LiveRecallGiftGuideDialog", "引导弹窗 debug 下不频控: $debug")
                // Returns false before reading storage, so in debug mode the popup is never
                // treated as exposed, even after markGuideExposed.
                if (debug) return false
                // A missing key yields the empty default, which isBlank treats as not exposed; any
                // non-blank stored value counts as exposed.
                val value: String = PreferenceStore.getInstance(null).getStringWithDefault(KEY_EXPOSED, "")
                val result = !StringUtils.isBlank(value)
                Logger.i("LiveRecallGiftGuideDialog", "引导弹窗频控记录: $value，判断为是否曝光过: $result")
                return result
            }
        /**
         * 引导 H5 弹窗是否曝光过，debug 下不频控
         */
        @JvmStatic
        val isGuideExposedV2: Boolean
            get() {
                val debug = SchemeConfig.debugMode
                // Logs with the V2 key as its tag, unlike the first getter.
                Logger.i(KEY_EXPOSED_V2, "引导 H5 弹窗 debug 下不频控: $debug")
                if (debug) return false
                val value: String = PreferenceStore.getInstance(null).getStringWithDefault(KEY_EXPOSED_V2, "")
                val result = !StringUtils.isBlank(value)
                Logger.i(KEY_EXPOSED_V2, "引导 H5 弹窗频控记录: $value，判断为是否曝光过: $result")
                return result
            }

        @JvmStatic
        fun markGuideExposed() {
            // Any non-blank value makes isGuideExposed true; no method shown clears it.
            PreferenceStore.getInstance(null).putString(KEY_EXPOSED, "true")
        }

        @JvmStatic
        fun markGuideExposedV2() {
            PreferenceStore.getInstance(null).putString(KEY_EXPOSED_V2, "true")
        }
    }
}
