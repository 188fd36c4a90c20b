/*
 * Holds one RTC delay measurement for a stream in a room, combining this end's clock readings and
 * network quality with the sender's, and serializes it for RtcDelayReporter. The class only
 * carries values and computes nothing from them.
 */
package app.apm.live

import org.json.JSONException
import org.json.JSONObject

public class RtcDelayModel(
    private var businessId: Int,
    private var vendor: String,
    private var roomId: String, // 房间号
    private var userId: Long,   // 本人id
    private var streamId: String, // RTC流ID
    private var delayTime: Long, // 延迟时间
    private var sdkVersion: String,
    // 本端ntp参数
    private var localTime: Long,
    private var ntpTime: Long,
    private var networkQuality: Int,
    // 推流端ntp参数
    private var senderLocalTime: Long,
    private var senderNtpTime: Long,
    private var senderSdkVersion: String,
    private var senderNetworkQuality: Int
) {

    @Throws(JSONException::class)
    public fun toJson(): String {
        // Writes all fourteen constructor values as top-level keys, local-side fields before
        // sender-side ones; no field is optional, so an empty vendor or streamId is still sent as
        // an empty string.
        val json = JSONObject()
        json.put("businessId", businessId)
        json.put("vendor", vendor)
        json.put("roomId", roomId)
        json.put("userId", userId)
        json.put("streamId", streamId)
        json.put("delayTime", delayTime)
        json.put("sdkVersion", sdkVersion)
        json.put("localTime", localTime)
        json.put("ntpTime", ntpTime)
        json.put("netwokQuality", networkQuality)
        json.put("senderLocalTime", senderLocalTime)
        json.put("senderNtpTime", senderNtpTime)
        json.put("senderSdkVersion", senderSdkVersion)
        json.put("senderNetwokQuality", senderNetworkQuality)
        return json.toString()
    }

    /**
     * Debug text listing the same fourteen values under their property names.
     */
    override fun toString(): String {
        return "RtcDelayModel(businessId=$businessId, vendor='$vendor', roomId='$roomId', userId=$userId, streamId='$streamId', delayTime=$delayTime, sdkVersion='$sdkVersion', localTime=$localTime, ntpTime=$ntpTime, networkQuality=$networkQuality, senderLocalTime=$senderLocalTime, senderNtpTime=$senderNtpTime, senderSdkVersion='$senderSdkVersion', senderNetworkQuality=$senderNetworkQuality)"
    }


}
