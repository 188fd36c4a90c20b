/*
 * Describes one recommended live room as seen through the ScrollRoomItem and LiveRoomInfo
 * interfaces, built on the shared room fields it inherits. When an encrypted play URL is present,
 * it resolves playUrl from it. It records entry time and stay length through enterRoom and
 * leaveRoom, and keeps flags for guides and toasts already shown. Equality and hashing use bizType
 * plus one id, so lists and sets treat two records for the same room as one whatever their other
 * fields hold.
 */
package com.obratec.ting.android.live.host.scrollroom.model

import android.text.TextUtils
import androidx.annotation.Keep
import app.config3.SchemeConfig
import app.scroll.feed.ScrollDataManager
import com.obratec.ting.android.live.common.lib.utils.PlayUrlDecryptor
import live.preload.LiveRoomInfo

@Keep
class RecommendLiveRecord : FeedRoomDetail, ScrollRoomItem, LiveRoomInfo {
    constructor(roomId: Long) {
        this.roomId = roomId
    }

    constructor()

    override fun getRoomId(): Long {
        return roomId
    }

    override fun getType(): Int {
        return bizType
    }

    override fun getTitle(): String? {
        return ""
    }

    override fun isHorizontal(): Boolean {
        return horizontalFlag
    }

    override fun getCoverUrl(): String? {
        return cover
    }

    override fun getAnchorName(): String? {
        return ""
    }

    fun getBgImage() = bgImage

    fun setBgImage(bg: String?) {
        this.bgImage = bg ?: ""
    }

    /**
     * Each call decrypts playUrlEncrypt again and keeps the result only if it is non-empty and
     * contains .flv, writing it into playUrl. Otherwise the stored playUrl is returned unchanged.
     * For example, a decrypted address ending in .m3u8 is dropped, and an empty playUrlEncrypt
     * skips decryption entirely.
     */
    override fun getPlayUrl(): String {
        if (!TextUtils.isEmpty(playUrlEncrypt)) {
            val s = PlayUrlDecryptor.decryptPlayUrl(playUrlEncrypt)
            if (!TextUtils.isEmpty(s)) {
                // 只采用解密后的 flv 地址
                if (s!!.contains(".flv")) {
                    playUrl = s
                }
            }
        }
        return playUrl ?: ""
    }

    /**
     * The JvmName makes the Java getter keepAliveThisRecord() instead of getKeepAliveThisRecord().
     */
    @get:JvmName("keepAliveThisRecord")
    var keepAliveThisRecord = false

    /**
     * 直播状态。0-筹备中，1-直播中，9-已结束
     */
    var liveStatus = 9

    @JvmField
    var playUrlEncrypt: String? = null

    /**
     * Must run before leaveRoom. It stamps the entry time, clears the last duration and marks the
     * room viewed; nothing in this class resets viewed.
     */
    fun enterRoom() {
        enterRoomTime = System.currentTimeMillis()
        duration = 0
        viewed = true
        ScrollDataManager.logInfo("room $this enterRoom")
    }

    var enterRoomTime = 0L


    /**
     * 直播间停留时间
     */
    var duration = 0

    /**
     * 观看过
     */
    var viewed = false

    @JvmField
    var exchangeGuide: ExchangeGuide? = null

    var highQualityDesc: String = ""
    var highQualityStartColor: String = ""
    var highQualityEndColor: String = ""
    var highQualityPicUrl: String = ""

    @JvmField
    var defaultShowTime = 7

    @JvmField
    var yinliuShowtime = 15

    @JvmField
    var highQualityLive = false

    var bottomGuideDiscarded = false
    var selectNumForHighQualityGuideTraceUpload = false
    var highQualityGuideTraceUpload = false

    /**
     * 是否已经展示了底部引导
     */
    var guideShowed = false

    /**
     * 是否展示过自动滑到下一个的提示
     */
    var isAutoScrollToNextToastShowed = false

    @JvmField
    var isInitRecord = false

    /**
     * Stores whole seconds since enterRoom, truncated: 12,750 ms gives 12.75 and then 12.
     * enterRoomTime is left unchanged, so a second call measures from the same entry.
     */
    fun leaveRoom() {
        duration = (((System.currentTimeMillis() - enterRoomTime) / 1000.0f).toInt())
        ScrollDataManager.logInfo("room $this leaveRoom")
    }

    /**
     * In debug mode, appends the encrypted URL, trace fields, status, duration, guide and from to
     * the parent's text; otherwise it returns only the parent's string.
     */
    override fun toString(): String {
        if (!SchemeConfig.debugMode) {
            return super.toString()
        }
        return super.toString() +
                "\n RecommendLiveRecord(\n" +
                "playUrlEncrypt=$playUrlEncrypt, \n" +
                "recSrc=${this.recSrc}, \n" +
                "recContent=${this.recContent}, \n" +
                "recTrack=${this.recTrack}, \n" +
                "strategySrc=${this.strategySrc}, \n" +
                "strategyTrack=${this.strategyTrack}, \n" +
                "liveStatus=$liveStatus, \n" +
                "duration=$duration,\n" +
                "exchangeGuide=${this.exchangeGuide}, \n" +
                "from=$from" +
                ")"
    }

    /**
     * Delegates to isSameRoom after the type check, so playUrl, liveStatus and every other field
     * are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendLiveRecord) return false
        return isSameRoom(other)
    }

    /**
     * Hashes bizType together with the id that isSameRoom compares for that type, so records
     * that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = if (bizType == 10000) liveId.hashCode() else roomId.hashCode()
        result = 31 * result + bizType
        return result
    }

    /**
     * Records match only when bizType is equal. Type 10000 then compares liveId, and every other
     * type compares roomId. A type 1 record and a type 4 record with the same roomId are not the
     * same room, because the bizType test fails.
     */
    fun isSameRoom(other: RecommendLiveRecord?): Boolean {
        if (other == null) return false
        if (bizType == 1 || bizType == 4) {
            if (other.bizType != 1 && other.bizType != 4) {
                return false
            }
        }
        if (bizType != other.bizType) {
            return false
        }

        if (bizType == 10000) { //如果为TRACE_CONTENT_TYPE_FREE_LIVE
            return liveId == other.liveId
        }

        return roomId == other.roomId
    }

    override fun getLiveId(): Long {
        return liveId
    }

    /**
     * Returns roomId, the same id that isSameRoom compares for every type except 10000.
     */
    override fun getRelativeRoomId(): Long {
        return roomId
    }

    var from: String? = null

    companion object {
    }
}
