/*
 * Holds the message types for the PGC scene as one fixed, ordered, read-only list, which getTypes
 * returns unchanged.
 */
package chatroom.messagetypes

import app.chatlist.model.MessageType2
import app.chatlist.model.MessageType2.*

/**
 * @description: PGC场景下，所有消息类型。
 */
object PgcMessageTypes {

    // Unlike AllMessageTypes, this list drops mic request, both lucky-bag types, admin change,
    // topic, follow host and the TYPE_PERSONAL_ types. It adds accepted mic invitations and the
    // four TYPE_PGC_ types. So a type such as TYPE_COMMON_TOPIC, which HostAudienceMessageFilter
    // accepts, has no entry here.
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

        //红包
        TYPE_COMMON_SEND_RED_PACKET,
        TYPE_COMMON_CLAIM_RED_PACKET,
        TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,

        //连麦
        TYPE_COMMON_INVITE_MIC_ACCEPTED,

        //进场
        TYPE_COMMON_WELCOME,
        TYPE_COMMON_FREE_DANMU,

        //需要自定义气泡Action的消息类型
        TYPE_COMMON_SHARE_ROOM,

        TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
        TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
        TYPE_COMMON_NORMAL_ENTER_ROOM,

        TYPE_COMMON_JOIN_FANS_CLUB,

        // 想玩HD游戏
        TYPE_COMMON_WANT_PLAY_GAME,

        //PGC
        TYPE_PGC_FOLLOW_ROOM,
        TYPE_PGC_PHOTO_ALBUM,
        TYPE_PGC_JOIN_PERSONAL_FANS_CLUB,//加入专属粉丝团
        TYPE_PGC_USER_RELATION_BIND_SUCCESS,//用户关系绑定成功

        )

    fun getTypes(): List<MessageType2> {
        return types
    }


}
