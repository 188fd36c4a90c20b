/*
 * Holds the timing figures for one live-stream play attempt as a mutable record. Callers fill its
 * fields stage by stage, from the binder call through CDN request, FLV header, script and audio
 * tags, and the first video frames to the first rendered frame. getTotalTimeCost sums those stage
 * costs, and toJsonString writes a chosen subset of fields plus the extra map as one JSON string.
 */
package com.obratec.ting.android.opensdk.model.performance

import androidx.annotation.Keep
import org.json.JSONObject

/**
 * Note: 计算成本
 */

@Keep
class XmLivePlayPerformanceModel(
    var businessId: Int = 0,
    var livePageEnterTime: Long = 0L, // 进入直播列表开始时间
    var isSuccess: Boolean = false,
    var totalTime: Long = 0L, // 总计耗时
    var bufferReadyTime: Long = 0L,
    var firstFrameTime: Long = 0L,
    var playUrl: String? = "",
    var startTime: Long = 0L,
    var roomId: Long = 0L,

    // 直播间滚动信息
    var isLiveScroll: Boolean = false,

    var livePlaySource: Int = 0,

    // Aidl 消耗耗时
    var aidlCost: Long = 0L,

    // prepareMediaSource 耗时
    var prepareMediaSourceCost: Long = 0L,
    var cdnRequestCost: Long = 0L, // 请求 CDN 返回头耗时
    var flvHeaderCost: Long = 0L, // 读取 flv 头消息耗时时间
    var flvScrpitTagCost: Long = 0L, // 读取 flv 脚本消息耗时时间
    var audioHeaderTagCost: Long = 0L, // 读取 audio 头消息耗时时间
    var firstVideoTagCost: Long = 0L, // 读取到第 1 个视频帧耗时
    var secondVideoTagCost: Long = 0L, // 读取到第 2 个视频帧耗时
    var firstFrameDecodeCost: Long = 0L, // 渲染到 SurfaceView 第 1 帧耗时

    var startCdnRequestTime: Long = 0L, // 请求 CDN 返回头开始
    var startReadFlvHeaderTime: Long = 0L, // 读取 flv 头消息开始
    var startReadScriptTagTime: Long = 0L,  // 读取 flv 脚本消息开始
    var startReadAudioHeaderTime: Long = 0L, // 读取 audio 头消息开始
    var startReadFirstVideoTagTime: Long = 0L, // 读取到第 1 个视频帧开始时间
    var startReadSecondVideoTagTime: Long = 0L, // 读取到第 2 个视频帧开始时间
    var endReadSecondVideoTagTime: Long = 0L, // 读取到第 2 个视频帧结束时间

    var cdnIp: String? = "", // 请求 CDN IP
    var connectCost: Long = 0L, // 建立 TCP 链接消耗
    var dnsCost: Long = 0L, // 解析 Dns 消耗
    var requestCost: Long = 0L, // 请求服务器消耗
    var firstPackageCost: Long = 0L, // 第一个包获取时间
    var audioDecoderCreateCost: Long = 0L, // 音频解码器创建耗时
    var videoDecoderCreateCost: Long = 0L, // 视频解码器创建耗时
    var subBusinessId : Int =0,//子2级id
    // 额外信息可以放置到这里
    var extra: MutableMap<String, String> = mutableMapOf(),



    ) {

    // Adds the nine stage costs from aidlCost through firstFrameDecodeCost. The network sub-costs,
    // the decoder creation costs and the stored totalTime field are not read, and totalTime is not
    // updated. Example: aidl 20, prepare 30, cdn 100 and all others 0 gives 150.
    fun getTotalTimeCost(): Long {
        return aidlCost + prepareMediaSourceCost + cdnRequestCost +
                flvHeaderCost + flvScrpitTagCost + audioHeaderTagCost +
                firstVideoTagCost + secondVideoTagCost +
                firstFrameDecodeCost

    }

    // Writes identifiers, outcome, the stage costs and the network and decoder costs. The start
    // and end timestamps, livePageEnterTime, startTime and roomId are not written.
    fun toJsonString(): String {
        val itemJson = JSONObject()
        itemJson.put("businessId", businessId)
        itemJson.put("subBusinessId", subBusinessId)
        itemJson.put("isSuccess", isSuccess)
        itemJson.put("totalTime", totalTime)
        itemJson.put("bufferReadyTime", bufferReadyTime)
        itemJson.put("firstFrameTime", firstFrameTime)
        // Android's JSONObject.put with a null value removes the key, so a null playUrl or cdnIp
        // is left out of the output rather than written as null.
        itemJson.put("playUrl", playUrl)
        itemJson.put("isLiveScroll", isLiveScroll)
        itemJson.put("livePlaySource", livePlaySource)
        itemJson.put("aidlCost", aidlCost)
        itemJson.put("prepareMediaSourceCost", prepareMediaSourceCost)
        itemJson.put("cdnRequestCost", cdnRequestCost)
        itemJson.put("flvHeaderCost", flvHeaderCost)
        itemJson.put("flvScrpitTagCost", flvScrpitTagCost)
        itemJson.put("audioHeaderTagCost", audioHeaderTagCost)
        itemJson.put("firstVideoTagCost", firstVideoTagCost)
        itemJson.put("secondVideoTagCost", secondVideoTagCost)
        itemJson.put("firstFrameDecodeCost", firstFrameDecodeCost)

        // 过程耗时
        itemJson.put("cdnIp", cdnIp)
        itemJson.put("connectCost", connectCost)
        itemJson.put("dnsCost", dnsCost)
        itemJson.put("requestCost", requestCost)
        itemJson.put("firstPackageCost", firstPackageCost)
        itemJson.put("audioDecoderCreateCost", audioDecoderCreateCost)
        itemJson.put("videoDecoderCreateCost", videoDecoderCreateCost)


        // Extra entries go into a nested object, not into the top level, so they cannot overwrite
        // the fixed keys. An empty map still produces "extra":{}.
        val extraJson = JSONObject()

        extra.entries.forEach {
            extraJson.put(it.key, it.value)
        }

        itemJson.put("extra", extraJson)

        // Returns compact JSON with no whitespace.
        return itemJson.toString()
    }
}
