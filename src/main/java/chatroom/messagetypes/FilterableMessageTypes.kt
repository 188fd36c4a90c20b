/*
 * Holds the filterable message types as one read-only list, which getTypes returns unchanged.
 * Every entry also appears in AllMessageTypes.
 */
package chatroom.messagetypes

import app.chatlist.model.MessageType2
import app.chatlist.model.MessageType2.*

/**
 * @description: 可以过滤的消息类型。
 */
object FilterableMessageTypes {

    // Each type matched by either course filter appears here. TYPE_COMMON_SYSTEM_NOTICE is the
    // only entry that neither AudienceMessageFilter nor HostAudienceMessageFilter matches.
    private val types = listOf<MessageType2>(
        TYPE_COMMON_DEFAULT_PLAINTEXT,
        TYPE_COMMON_IMG,
        //系统消息
        TYPE_COMMON_SYSTEM_RULE_HINT,
        TYPE_COMMON_SYSTEM_HINT,
        TYPE_COMMON_SYSTEM_NOTICE,
        TYPE_COMMON_SYSTEM_WARNING,
        TYPE_COMMON_SYSTEM_CALL_TO_ACTION,

        TYPE_COMMON_GIFT,
        TYPE_COMMON_SHARE_ROOM,
        TYPE_COMMON_ADMIN_CHANGE,

        TYPE_COMMON_ANCHOR_AUTO_SPEAK,
        TYPE_COMMON_AUDIENCE_AUTO_SPEAK,
        TYPE_COMMON_FOLLOW_HOST,
        TYPE_COMMON_TOPIC,

        TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
        TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
        TYPE_COMMON_NORMAL_ENTER_ROOM,
        TYPE_COMMON_JOIN_FANS_CLUB,

        TYPE_COMMON_CLAIM_RED_PACKET,
        TYPE_COMMON_SEND_RED_PACKET,
        TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,

        TYPE_COMMON_SEND_LUCKY_BAG,
        TYPE_COMMON_CLAIM_LUCKY_BAG,

        )


    fun getTypes(): List<MessageType2> {
        return types
    }

}
