/*
 * Maps a business id to a tag and sends the content to ConnectLogManager as an INFO event under
 * that tag.
 */
package app.log2

import app.connectlog.ConnectLogManager
import kotlin.jvm.JvmStatic

/**
 * 业务日志工具类
 */
class BusinessLogger {

    companion object {

        /**
         * 根据业务ID映射到标签
         */
        private fun getBusinessTag(businessId: Int?): String {
            // Null and any unlisted id fall back to "Lamia", the same tag as id 1; for example, 7
            // gives "Lamia".
            return when (businessId) {
                1 -> "Lamia"
                4 -> "LamiaVideo"
                5 -> "Ent"
                6 -> "Ktv"
                10000 -> "Course"
                else -> "Lamia"
            }
        }

        /**
         * 根据业务ID写入日志
         */
        @JvmStatic
        fun logWithBusiness(businessId: Int?, content: String) {
            ConnectLogManager.logEvent("", getBusinessTag(businessId), "", "INFO", "", content)
        }
    }

}
