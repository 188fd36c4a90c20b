/*
 * Holds one playback delay sample that pairs player-side timing (local and NTP clock) with the
 * matching sender-side timing, and turns it into a JSON string for PlayDelayReporter to log.
 * Values are fixed at construction; toJson and toString only read them.
 */
package app.apm.live

import org.json.JSONException
import org.json.JSONObject

public class PlayDelayModel(
    private var businessId: Int,
    private var playUrl: String,
    private var transDelayTime: Long, // 传输时延
    private var bufferDelayTime: Long, // 缓冲时间
    private var sdkVersion: String,
    // 以下为播放器侧额外收集字段
    private var playerSdkVersion: String,
    private var localTime: Long,  // 播放器本地时间
    private var ntpTime: Long,    // 播放器的ntp时间
    // 以下为推流器侧额外收集字段
    private var senderLocalTime: Long,  // 推流侧本地时间
    private var senderNtpTime: Long,  // 推流侧ntp时间
    private var senderSdkVersion: String,   // 推流器SDK版本号
    private var senderNetworkQuality: Int   // 推流侧网络质量
) {

    @Throws(JSONException::class)
    public fun toJson(): String {
        // Every constructor value becomes one top-level key in a flat object, so twelve values
        // give twelve entries, with Long timestamps written as JSON numbers.
        val json = JSONObject()
        json.put("businessId", businessId)
        json.put("playUrl", playUrl)
        json.put("transDelayTime", transDelayTime)
        json.put("bufferDelayTime", bufferDelayTime)
        json.put("sdkVersion", sdkVersion)
        json.put("playerSdkVersion", playerSdkVersion)
        json.put("localTime", localTime)
        json.put("ntpTime", ntpTime)
        json.put("senderLocalTime", senderLocalTime)
        json.put("senderNtpTime", senderNtpTime)
        json.put("senderSdkVersion", senderSdkVersion)
        json.put("senderNetwokQuality", senderNetworkQuality)
        return json.toString()
    }

    /**
     * Readable dump of all twelve values for debugging; unlike toJson it cannot throw, and it
     * quotes the String fields.
     */
    override fun toString(): String {
        return "PlayDelayModel(businessId=$businessId, playUrl='$playUrl', transDelayTime=$transDelayTime, bufferDelayTime=$bufferDelayTime, sdkVersion='$sdkVersion', playerSdkVersion='$playerSdkVersion', localTime=$localTime, ntpTime=$ntpTime, senderLocalTime=$senderLocalTime, senderNtpTime=$senderNtpTime, senderSdkVersion='$senderSdkVersion', senderNetworkQuality=$senderNetworkQuality)"
    }


}
