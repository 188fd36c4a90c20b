/*
 * Describes one SDK error in a room, with an error code, a state code and an optional stream id,
 * and serializes it for SdkErrorReporter.
 */
package app.apm.live

import android.text.TextUtils
import org.json.JSONObject

public class SdkErrorModel(
    private var businessId: Int,
    private var vendor: String,
    private var roomId: String, // 房间号
    private var userId: Long,   // 本人id
    private var streamId: String,   // RTC流ID，为空时不上报
    private var errorCode: Int, // 错误码
    private var stateCode: Long, // 错误状态码
    private var sdkVersion: String
) {

    public companion object {
        @JvmField
        public val ERROR_CODE_1 = 1
        @JvmField
        public val ERROR_CODE_2 = 2
        @JvmField
        public val ERROR_CODE_3 = 3
        @JvmField
        public val ERROR_CODE_4 = 4
        @JvmField
        public val ERROR_CODE_5 = 5
    }

    public fun toJson(): String {
        val json = JSONObject()
        json.put("businessId", businessId)
        json.put("vendor", vendor)
        json.put("roomId", roomId)
        json.put("userId", userId)
        // Skips the key when streamId is empty: "" gives seven keys, "s1" gives eight.
        if (!TextUtils.isEmpty(streamId)) {
            json.put("streamId", streamId)
        }
        json.put("errorCode", errorCode)
        json.put("stateCode", stateCode)
        json.put("sdkVersion", sdkVersion)
        return json.toString()
    }
}
