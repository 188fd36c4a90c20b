/*
 * Holds the online settings for chat-list guides: gaps between guides, plus per-guide stay times
 * and frequencies keyed by guide-type strings. parse turns a JSON string into an instance and
 * clamps the two gaps. Any blank, null or unparseable input falls back to a fresh default
 * instance. The companion constants name guide types.
 */
package com.obratec.ting.android.live.host.components.guide.chatlist.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import chat.list.ChatListBiz
import kotlin.ranges.coerceAtLeast

@Keep
class ChatListGuideOnlineConfig {

    /**
     * 常驻引导间隔，解析时限制在 0 到 commonGuideGap - 1 之间
     */
    @SerializedName("long_live_guide_gap")
    var longSelvaRoGap: Float = 0F

    /**
     * 通用引导间隔，默认 10，解析时不小于 0
     */
    @SerializedName("common_guide_gap")
    var commonGuideGap: Float = 10F

    /**
     * 关注用户引导的重复间隔，默认 40
     */
    @SerializedName("repeat_guide_follow_user_gap")
    var repeatFollowUserGuideGap: Float = 40F

    /**
     * 各类型引导的停留时长，key 为引导类型
     */
    @SerializedName("common_guide_stay_time")
    var guideStayTime: Map<String, Float> = emptyMap()

    /**
     * 各类型引导的展示频率，key 为引导类型
     */
    @SerializedName("common_guide_frequency")
    var guideFrequency: Map<String, Float> = emptyMap()

    /**
     * Only the two gaps and the stay-time map are printed; repeatFollowUserGuideGap and
     * guideFrequency are left out of the log line.
     */
    override fun toString(): String {
        return "(通用引导间隔: $commonGuideGap, 常驻引导间隔: $longSelvaRoGap, 引导停留时长: $guideStayTime)"
    }

    companion object {

        @JvmStatic
        fun parse(json: String?): ChatListGuideOnlineConfig {
            // Null, empty or whitespace-only input returns the defaults without logging.
            if (json.isNullOrBlank()) return ChatListGuideOnlineConfig()
            // Keys missing from the JSON keep their field defaults, because Gson builds the object
            // through the no-arg constructor.
            return try {
                (GsonUtils.gson.fromJson(json, ChatListGuideOnlineConfig::class.java)).also {
                    it.commonGuideGap = it.commonGuideGap.coerceAtLeast(0F)
                    // Example: commonGuideGap 10 and long_live_guide_gap 12 gives 9; -3 gives 0.
                    // If commonGuideGap is below 1 (say 0.5), the range 0..-0.5 is empty, coerceIn
                    // throws, and the catch returns the defaults.
                    it.longSelvaRoGap =
                        it.longSelvaRoGap.coerceIn(0F, it.commonGuideGap - 1F) //保证不重合
                    ChatListBiz.logWithModuleFlag("C 区域引导配置解析成功: $it", subModuleName = "ChatList_Guide")
                }
            } catch (e: Exception) {
                // Any exception is logged and swallowed here, so callers never see a parse failure
                // and always get a usable config.
                ChatListBiz.logWithModuleFlag("C 区域引导配置解析失败: 默认配置", subModuleName = "ChatList_Guide")
                ChatListGuideOnlineConfig()
            }
        }

        const val CONFIG_KEY_SURPRISE_PACK = "guide_surprise_pack"
        const val CONFIG_KEY_FANS_CLUB = "guide_fans_club"
        const val CONFIG_KEY_FOLLOW_ROOM = "guide_follow_room"
        const val CONFIG_KEY_FOLLOW_USER = "guide_follow_user"
        const val CONFIG_KEY_DAILY_TASK_GIFT = "guide_daily_task_gift"
        const val CONFIG_KEY_CHARGE_SEND_GIFT = "guide_charge_send_gift"
        const val CONFIG_KEY_NOBEL_BENEFIT = "guide_new_app_noble_open_tip"
        const val CONFIG_KEY_GUARD = "guide_guard_repurchase"
        const val CONFIG_KEY_ANCHOR_TASK = "guide_anchor_task"
        const val CONFIG_KEY_SAY_HI = "guide_say_hi"
        const val CONFIG_KEY_TIME_RESTRICTED_GIFT = "guide_time_restricted_gift"
        const val CONFIG_KEY_COURSE_FOLLOW_HOST = "guide_course_follow_host"
        const val CONFIG_KEY_GUIDE_CHAT_NEW_MSG = "guide_chat_new_msg"
        const val CONFIG_KEY_SILKY_LOOK_LIVE = "guide_silky_look_live"
        const val CONFIG_KEY_GUIDE_PK_START_TIP = "guide_pk_start_tip"
        const val CONFIG_KEY_NOBLE_EXPIRE = "guide_noble_expire"
        const val CONFIG_KEY_WEAL_CENTER = "guide_welfare_center_tip"

        const val CONFIG_KEY_RELATION_USER_BIND = "relation_user_bind"


    }
}
