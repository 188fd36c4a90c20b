/*
 * Reads chat dispatch limits and an admin-dispatch switch from ConfigCenterImpl under the "live"
 * namespace, and clamps each limit to a fixed range. It also defines ordered lists of message-type
 * groups. The private readers feed the public getters and nothing is cached, so every call queries
 * the config center again. typeGroups splits types into system, hint and chat groups.
 * fallbackTypeGroups and altTypeGroups regroup some chat types into smaller lists.
 */
package app.chat5

import app.abtest.ConfigCenterImpl
import app.chatlist.model.MessageType2

/**
 * Clamping to 0..5 followed by the zero check means the result is 1..5 or 10. For example, a
 * configured 7 gives 5, -3 gives 10, and the default 2 stays 2.
 */
fun getMaxDispatchCount(): Int {
    val n = getMaxDispatchCountSetting().coerceIn(0, 5)
    // 限制后不大于 0 时使用 10
    if (n <= 0) return 10
    return n
}

/**
 * Clamped to 100..300: the default 150 passes unchanged, 50 becomes 100 and 1000 becomes 300.
 */
fun getAreaAMaxCount(): Int {
    return getAreaAMaxCountSetting().coerceIn(100, 300)
}

/**
 * Clamped to 10..200: the default 30 passes unchanged, 5 becomes 10 and 500 becomes 200.
 */
fun getAreaBMaxCount(): Int {
    return getAreaBMaxCountSetting().coerceIn(10, 200)
}

private val ALLOWED_MSG_SYSTEM: List<MessageType2> = listOf(
    MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT,
    MessageType2.TYPE_COMMON_SYSTEM_WARNING,
    MessageType2.TYPE_COMMON_TOPIC,
    MessageType2.TYPE_PGC_PHOTO_ALBUM,
    MessageType2.TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG,
    MessageType2.TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG
)

private val ALLOWED_MSG_HINT: List<MessageType2> = listOf(
    MessageType2.TYPE_COMMON_SYSTEM_HINT,
    MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE,
    MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK,
    MessageType2.TYPE_COMMON_WELCOME,
    MessageType2.TYPE_COMMON_ADMIN_CHANGE,
    MessageType2.TYPE_COMMON_REQUEST_MIC,
    MessageType2.TYPE_COMMON_INVITE_MIC_ACCEPTED,
    MessageType2.TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE
)

/**
 * Several entries here also appear in fallbackTypeGroups and altTypeGroups, so one type can belong
 * to more than one list.
 */
private val ALLOWED_MSG_CHAT: List<MessageType2> = listOf(
    MessageType2.TYPE_COMMON_GIFT,
    MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT,
    MessageType2.TYPE_COMMON_IMG,
    MessageType2.TYPE_COMMON_EMOJI_STATIC,
    MessageType2.TYPE_COMMON_EMOJI_DYNAMIC,

    MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION,
    MessageType2.TYPE_COMMON_SYSTEM_NOTICE,
    MessageType2.TYPE_COMMON_SEND_RED_PACKET,
    MessageType2.TYPE_COMMON_CLAIM_RED_PACKET,
    MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,
    MessageType2.TYPE_COMMON_SEND_LUCKY_BAG,
    MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG,
    MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK,
    MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
    MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
    MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM,

    MessageType2.TYPE_COMMON_SHARE_ROOM,
    MessageType2.TYPE_COMMON_FOLLOW_HOST,
    MessageType2.TYPE_COMMON_WANT_PLAY_GAME,
    MessageType2.TYPE_PGC_FOLLOW_ROOM,
    MessageType2.TYPE_PGC_JOIN_PERSONAL_FANS_CLUB,
    MessageType2.TYPE_COMMON_FREE_DANMU,

    MessageType2.TYPE_PERSONAL_REWARD_HOST,

    MessageType2.TYPE_COMMON_JOIN_FANS_CLUB,

    MessageType2.TYPE_PGC_USER_RELATION_BIND_SUCCESS
)

/**
 * The order is system, hint, chat, so typeGroupCount is 3.
 */
val typeGroups: List<List<MessageType2>> =
    listOf(
        ALLOWED_MSG_SYSTEM,
        ALLOWED_MSG_HINT,
        ALLOWED_MSG_CHAT
    )

val typeGroupCount: Int = typeGroups.size

/**
 * Six groups, each a subset of ALLOWED_MSG_CHAT, so fallbackTypeGroupCount is 6.
 */
val fallbackTypeGroups: List<List<MessageType2>> =
    listOf(
        listOf(MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET),
        listOf(
            MessageType2.TYPE_COMMON_CLAIM_RED_PACKET,
            MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG,
            MessageType2.TYPE_COMMON_GIFT,
            MessageType2.TYPE_COMMON_JOIN_FANS_CLUB
        ),
        listOf(
            MessageType2.TYPE_COMMON_SHARE_ROOM,
            MessageType2.TYPE_COMMON_FOLLOW_HOST,
            MessageType2.TYPE_PGC_FOLLOW_ROOM
        ),
        listOf(MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM),
        listOf(MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM),
        listOf(MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM)
    )

val fallbackTypeGroupCount: Int = fallbackTypeGroups.size

/**
 * Same as fallbackTypeGroups minus gift, fans-club join and the share/follow group, which leaves 5
 * groups.
 */
val altTypeGroups: List<List<MessageType2>> =
    listOf(
        listOf(MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET),
        listOf(
            MessageType2.TYPE_COMMON_CLAIM_RED_PACKET,
            MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG
        ),
        listOf(MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM),
        listOf(MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM),
        listOf(MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM)
    )

val altTypeGroupCount: Int = altTypeGroups.size

/**
 * Passes 2 as the default; the raw value is only clamped later by getMaxDispatchCount.
 */
private fun getMaxDispatchCountSetting(): Int {
    return ConfigCenterImpl.getInstance().getIntOrDefault(
        "live",
        "live_chat_a_area_msg_max_dispatch_count",
        2
    )
}

private fun getAreaAMaxCountSetting(): Int {
    return ConfigCenterImpl.getInstance().getIntOrDefault(
        "live",
        "live_chat_a_area_msg_max_count",
        150
    )
}

private fun getAreaBMaxCountSetting(): Int {
    return ConfigCenterImpl.getInstance().getIntOrDefault(
        "live",
        "live_chat_b_area_msg_max_count",
        30
    )
}

/**
 * 是否支持管理员分发
 */
val isAdminDispatchSupported: Boolean
    get() = readAdminDispatchSupport()

/**
 * This runs anew on every read of isAdminDispatchSupported, with false passed as the default.
 */
private fun readAdminDispatchSupport(): Boolean {
    return ConfigCenterImpl.getInstance().getBoolOrDefault(
        "live",
        "live_chat_msg_dispatch_support_admin",
        false
    )
}
