/*
 * Holds one fixed, ordered list of message types, grouped by the comments into chat, system, gift,
 * mic, red packet, lucky bag, entry, topic, bubble-action, fan club, game and personal types.
 * getTypes returns that same list instance on each call, typed as a read-only List.
 */
package chatroom.messagetypes

import app.chatlist.model.MessageType2
import app.chatlist.model.MessageType2.*

/**
 * @description: 所有消息类型。
 */
object AllMessageTypes {

    // This list contains every entry of FilterableMessageTypes. It also adds the two emoji types,
    // old system notice, mic request, welcome, free danmu, want-play-game and the TYPE_PERSONAL_
    // types.
    private val types = listOf<MessageType2>(
        TYPE_COMMON_DEFAULT_PLAINTEXT,
        TYPE_COMMON_IMG,
        TYPE_COMMON_EMOJI_STATIC,
        TYPE_COMMON_EMOJI_DYNAMIC,

        //系统消息
        TYPE_COMMON_SYSTEM_RULE_HINT,
        TYPE_COMMON_SYSTEM_HINT,
        TYPE_COMMON_SYSTEM_CALL_TO_ACTION,
        TYPE_COMMON_SYSTEM_NOTICE,
        TYPE_COMMON_OLD_SYSTEM_NOTICE,
        TYPE_COMMON_SYSTEM_WARNING,

        TYPE_COMMON_GIFT,
        TYPE_COMMON_ANCHOR_AUTO_SPEAK,
        TYPE_COMMON_AUDIENCE_AUTO_SPEAK,
        TYPE_COMMON_ADMIN_CHANGE,

        //申请连麦
        TYPE_COMMON_REQUEST_MIC,

        //红包
        TYPE_COMMON_SEND_RED_PACKET,
        TYPE_COMMON_CLAIM_RED_PACKET,
        TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,

        //福袋
        TYPE_COMMON_SEND_LUCKY_BAG,
        TYPE_COMMON_CLAIM_LUCKY_BAG,

        //进场
        TYPE_COMMON_WELCOME,
        TYPE_COMMON_FREE_DANMU,

        // 话题
        TYPE_COMMON_TOPIC,

        //需要自定义气泡Action的消息类型
        TYPE_COMMON_SHARE_ROOM,
        TYPE_COMMON_FOLLOW_HOST,

        TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
        TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
        TYPE_COMMON_NORMAL_ENTER_ROOM,

        TYPE_COMMON_JOIN_FANS_CLUB,

        // 想玩HD游戏
        TYPE_COMMON_WANT_PLAY_GAME,

        //打赏后主播提示
        TYPE_PERSONAL_REWARD_HOST,
        //加入粉丝团大弹窗
        TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE,

        TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG,

        TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG,

        )

    fun getTypes(): List<MessageType2> {
        return types
    }


}
