/*
 * Builds the deep links that open the topic and notice pages full-screen. Each getter picks the
 * https page address when ConfigDefaults.configVersion equals 1 and the http address otherwise.
 * Both are @JvmStatic on the companion, so Java code can call them without an instance.
 */
package app.chat.link

import app.config3.ConfigDefaults

import com.obratec.ting.android.host.util.constant.ServerUrlConfig

open class LiveTocLinks : ServerUrlConfig() {
    companion object {

        @JvmStatic
        fun getTopicUrl(): String {
            // Any other configVersion, including 0 or a negative value, selects the http address.
            return if (ConfigDefaults.configVersion == 1) {
                "iting://open?msg_type=184&showClose=0&position=full&corner=0&extraUrl=https%3A%2F%2Fm.liveapp.example%2Flive-toc-ssr%2Ftopic"
            } else {
                "iting://open?msg_type=184&showClose=0&position=full&corner=0&extraUrl=http%3A%2F%2Fm.liveapp.example%2Flive-toc-ssr%2Ftopic"
            }
        }

        @JvmStatic
        fun getNoticeUrl(): String {
            val useHttps = ConfigDefaults.configVersion == 1
            return if (useHttps) {
                "iting://open?msg_type=184&showClose=0&position=full&corner=0&extraUrl=https%3A%2F%2Fm.liveapp.example%2Flive-toc-ssr%2Fnotice_new"
            } else {
                "iting://open?msg_type=184&showClose=0&position=full&corner=0&extraUrl=http%3A%2F%2Fm.liveapp.example%2Flive-toc-ssr%2Fnotice_new"
            }
        }
    }
}
