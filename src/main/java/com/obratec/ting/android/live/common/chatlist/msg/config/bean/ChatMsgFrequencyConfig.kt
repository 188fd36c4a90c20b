/*
 * Holds the gap and count limits for several kinds of chat comments (share, follow, fan club join,
 * intimacy card), some split into pgc and ugc variants, parsed from JSON stored under the "live"
 * config namespace. Callers get an instance through get(), which reads the config center and falls
 * back to all defaults when the string is blank or fails to parse. Gson builds the object through
 * its no-arg constructor, so keys missing from the JSON keep the initializer defaults. Gaps
 * default to 5 * 60 = 300, except the pgc and ugc share gaps which default to 0, and counts
 * default to 1.
 */
package com.obratec.ting.android.live.common.chatlist.msg.config.bean

import androidx.annotation.Keep
import app.abtest.ConfigCenterImpl
import com.google.gson.annotations.SerializedName
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import kotlin.ranges.coerceAtLeast

/**
 * Gson writes the backing fields directly, but every getter clamps on read, so a negative value
 * reads as 0; for example {"follow_too_msg_fre_gap": -10} gives followTooMsgFreGap 0 while the
 * other fields keep their defaults.
 */
@Keep
class ChatMsgFrequencyConfig {

    /**
     * pgc-st分享评论发评论的时间间隔设置
     */
    @SerializedName("pgc_share_too_msg_fre_gap")
    var pgcShareTooMsgFreGap = 0
        get() = field.coerceAtLeast(0)

    /**
     * 用户-st分享评论发评论的时间间隔设置
     */
    @SerializedName("ugc_share_too_msg_fre_gap")
    var ugcShareTooMsgFreGap = 0
        get() = field.coerceAtLeast(0)

    /**
     *  直播间内关注评论发评论的时间间隔设置
     */
    @SerializedName("follow_too_msg_fre_gap")
    var followTooMsgFreGap = 5 * 60
        get() = field.coerceAtLeast(0)

    /**
     * 关注评论的频率次数设置，默认1次
     */
    @SerializedName("follow_too_msg_fre_count")
    var followTooMsgFreCount = 1
        get() = field.coerceAtLeast(0)

    /**
     *  直播间内pgc关注评论发评论的时间间隔设置
     */
    @SerializedName("pgc_follow_too_msg_fre_gap")
    var pgcFollowTooMsgFreGap = 5 * 60
        get() = field.coerceAtLeast(0)

    /**
     * pgc关注评论的频率次数设置，默认1次
     */
    @SerializedName("pgc_follow_too_msg_fre_count")
    var pgcFollowTooMsgFreCount = 1
        get() = field.coerceAtLeast(0)

    /**
     *  直播间内加入守护团评论发评论的时间间隔设置
     */
    @SerializedName("join_fans_club_too_msg_fre_gap")
    var joinFansClubTooMsgFreGap = 5 * 60
        get() = field.coerceAtLeast(0)

    /**
     *  直播间内pgc加入守护团评论发评论的时间间隔设置
     */
    @SerializedName("pgc_join_fans_club_too_msg_fre_gap")
    var pgcJoinFansClubTooMsgFreGap = 5 * 60
        get() = field.coerceAtLeast(0)

    /**
     * pgc加入守护团评论的频率次数设置，默认1次
     */
    @SerializedName("pgc_join_fans_club_too_msg_fre_count")
    var pgcJoinFansClubTooMsgFreCount = 1
        get() = field.coerceAtLeast(0)

    /**
     * 加入守护团评论的频率次数设置，默认1次
     */
    @SerializedName("join_fans_club_too_msg_fre_count")
    var joinFansClubTooMsgFreCount = 1
        get() = field.coerceAtLeast(0)

    /**
     * 分享评论发评论的时间间隔设置
     */
    @SerializedName("share_too_msg_fre_gap")
    var shareTooMsgFreGap = 5 * 60
        get() = field.coerceAtLeast(0)

    /**
     * 分享评论的频率次数设置，默认1次
     */
    @SerializedName("share_too_msg_fre_count")
    var shareTooMsgFreCount = 1
        get() = field.coerceAtLeast(0)

    /**
     * pgc分享评论的频率次数设置，默认1次
     */
    @SerializedName("pgc_share_too_msg_fre_count")
    var pgcShareTooMsgFreCount = 1
        get() = field.coerceAtLeast(0)

    /**
     * 用户分享评论的频率次数设置，默认1次
     */
    @SerializedName("ugc_share_too_msg_fre_count")
    var ugcShareTooMsgFreCount = 1
        get() = field.coerceAtLeast(0)

    /**
     * 亲密度加成卡消息时间间隔设置
     */
    @SerializedName("intimacy_plus_card_msg_fre_gap")
    var intimacyPlusCardMsgFreGap: Int = 5 * 60
        get() = field.coerceAtLeast(0)

    /**
     * 亲密度加成卡消息频率次数设置
     */
    @SerializedName("intimacy_plus_card_msg_fre_count")
    var intimacyPlusCardMsgFreCount: Int = 1
        get() = field.coerceAtLeast(0)

    companion object {
        private const val KEY_CONFIG = "live_chat_msg_frequency_config"

        // Nothing is cached: each call reads the config again and builds a new instance.
        @JvmStatic
        fun get(): ChatMsgFrequencyConfig {
            val s = ConfigCenterImpl.getInstance()
                .getStringOrDefault("live", KEY_CONFIG, "")
            // The default passed above is an empty string, so a missing key ends here with every
            // field at its default.
            if (s.isNullOrBlank()) return ChatMsgFrequencyConfig()
            return try {
                // fromJson can return null, for example for the JSON literal null; the !! turns
                // that into an exception, and the catch below handles it.
                GsonUtils.gson.fromJson(s, ChatMsgFrequencyConfig::class.java)!!
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse failure discards the whole payload, so one badly typed field such as
                // "share_too_msg_fre_gap": "abc" resets every field to its default, not just that
                // one.
                ChatMsgFrequencyConfig()
            }
        }
    }

}
