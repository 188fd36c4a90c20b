/*
 * Limits how often four kinds of chat-list message may be shown, using a counting window per kind.
 * canExpose picks a Track and a gap/count pair from ChatMsgFrequencyConfig, with separate values
 * when bizType is 5. It then either opens a new window or counts one more exposure in the current
 * one. The Tracks live only in memory on the single shared instance and are cleared by
 * resetTracks. The consumed intimacy-card URL is kept in the default MMKV store instead.
 */
package app.chatlist.frequency

import com.obratec.ting.android.live.common.chatlist.msg.config.bean.ChatMsgFrequencyConfig
import com.obratec.ting.android.xmutil.Logger
import app.storage2.MmkvUtil

/**
 * 消息类型出现频率控制
 */
class MsgFrequencyController private constructor() {

    /**
     * Read lazily on first use and then held for the life of the singleton.
     */
    private val frequencyConfig: ChatMsgFrequencyConfig by lazy {
        ChatMsgFrequencyConfig.get()
    }

    /**
     * There is one Track per MsgKey, and the bizType 5 and other configs share it, so a change of
     * bizType continues the current window.
     */
    private val followTooTrack = Track()
    private val joinFansClubTrack = Track()
    private val shareTrack = Track()
    private val intimacyPlusCardTrack = Track()

    companion object {
        private val sharedInstance: MsgFrequencyController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MsgFrequencyController()
        }

        fun getInstance(): MsgFrequencyController = sharedInstance
    }

    /**
     * Returns true and records an exposure when allowed; a false result leaves the track
     * unchanged. The window is measured from its first exposure, and configGap is in seconds.
     * Example with gap 60 and count 2: calls at 0s and 10s pass (count 1, then 2), a call at 20s
     * fails, and a call at 61s opens a new window. Because firstExposeTs starts at 0, the first
     * call per key opens a window. Opening a window passes even when configCount is 0.
     */
    @JvmOverloads
    fun canExpose(msgKey: MsgKey, bizType: Int, extraInfo: Any? = null): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val (track, configGap, configCount) = when (msgKey) {
            MsgKey.KEY_FOLLOW_TOO_MSG -> {
                val configGap: Int
                val configCount: Int
                if (bizType == 5) {
                    configGap = frequencyConfig.pgcFollowTooMsgFreGap
                    configCount = frequencyConfig.pgcFollowTooMsgFreCount
                } else {
                    configGap = frequencyConfig.followTooMsgFreGap
                    configCount = frequencyConfig.followTooMsgFreCount
                }
                Triple(followTooTrack, configGap, configCount)
            }
            MsgKey.KEY_JOIN_FANS_CLUB_TOO_MSG -> {
                val configGap: Int
                val configCount: Int
                if (bizType == 5) {
                    configGap = frequencyConfig.pgcJoinFansClubTooMsgFreGap
                    configCount = frequencyConfig.pgcJoinFansClubTooMsgFreCount
                } else {
                    configGap = frequencyConfig.joinFansClubTooMsgFreGap
                    configCount = frequencyConfig.joinFansClubTooMsgFreCount
                }
                Triple(joinFansClubTrack, configGap, configCount)
            }
            MsgKey.KEY_SHARE_TOO_MSG -> {
                val configGap: Int
                val configCount: Int
                if (bizType == 5) {
                    configGap = frequencyConfig.pgcShareTooMsgFreGap
                    configCount = frequencyConfig.pgcShareTooMsgFreCount
                } else {
                    configGap = frequencyConfig.shareTooMsgFreGap
                    configCount = frequencyConfig.shareTooMsgFreCount
                }
                Triple(shareTrack, configGap, configCount)
            }
            MsgKey.KEY_INTIMACY_PLUS_CARD_MSG -> {
                // Only a String extraInfo is checked. If it equals the last URL marked consumed,
                // the call returns before the track is read or changed.
                val url = extraInfo as? String
                if (url != null && isIntimacyPlusCardConsumed(url)) {
                    return false
                }
                val configGap = frequencyConfig.intimacyPlusCardMsgFreGap
                val configCount = frequencyConfig.intimacyPlusCardMsgFreCount
                Triple(intimacyPlusCardTrack, configGap, configCount)
            }
        }
        val gap = currentTimeMillis - track.firstExposeTs
        Logger.i(
            "ChatListMsgFrequencyController", "判断消息频控是否可曝光(${msgKey.description}): $track, configGap: ${
                configGap * 1000L
            }, configCount: $configCount, gap: $gap"
        )
        // The gap is widened to Long milliseconds before comparing, so that it matches the
        // millisecond clock difference.
        if (gap > configGap * 1000L) {
            track.firstExposeTs = currentTimeMillis
            track.exposeCount = 1
            return true
        } else if (track.exposeCount < configCount) {
            track.exposeCount += 1
            return true
        }
        return false
    }

    /**
     * After this, the next canExpose for each key opens a fresh window. The stored consumed URL is
     * not touched.
     */
    fun resetTracks() {
        followTooTrack.reset()
        joinFansClubTrack.reset()
        shareTrack.reset()
        intimacyPlusCardTrack.reset()
    }

    /**
     * Only one URL is stored, under a single key, so marking a new card replaces the old one. Only
     * the latest card counts as consumed afterwards.
     */
    fun markIntimacyPlusCardConsumed(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        MmkvUtil.getDefaultStore().putString("key_intimacy_plus_card_consumed", url)
    }

    /**
     * Blank or null URLs never count as consumed; the "" default is only returned when nothing has
     * been stored yet.
     */
    private fun isIntimacyPlusCardConsumed(url: String?): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        return MmkvUtil.getDefaultStore().getString("key_intimacy_plus_card_consumed", "") == url
    }

    /**
     * Mutable window state: firstExposeTs is the start of the window in epoch milliseconds, with 0
     * meaning no window yet, and exposeCount is the number of passes within it.
     */
    data class Track(
        var firstExposeTs: Long = 0,
        var exposeCount: Int = 0,
    ) {
        fun reset() {
            firstExposeTs = 0
            exposeCount = 0
        }

        override fun toString(): String {
            return "Track(firstExposeTs: $firstExposeTs, exposeCount: $exposeCount)"
        }
    }

    /**
     * description appears only in the canExpose log line.
     */
    enum class MsgKey(val description: String) {
        KEY_FOLLOW_TOO_MSG("我也关注消息类型"),
        KEY_JOIN_FANS_CLUB_TOO_MSG("我也加入消息类型"),
        KEY_SHARE_TOO_MSG("我也分享消息类型"),
        KEY_INTIMACY_PLUS_CARD_MSG("亲密度加成卡消息类型")
    }
}
