/*
 * Builds the host-side chat list: it keeps messages sent by the logged-in user plus a fixed
 * whitelist of text, media, system, gift and PGC social types, with the minimum priority group
 * pinned at 5. The sender check runs before the type check, so the user's own messages pass
 * whatever their type.
 */
package chat.list.pgc

import app.chat.priority.HostChatPriorityFilter
import app.chat5.UserRole
import app.chatlist.model.MessageType2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import login.UserInfoManager

/**
 * 房主视角的聊天列表
 *
 * 放行当前用户自己发送的消息，以及白名单中的消息类型。
 */
class HostRoleChatList(
    userRoleType: UserRole,
    hostUid: Long,
    priorityCount: Int,
    maxSize: Int,
) : HostChatPriorityFilter(userRoleType, hostUid, priorityCount, maxSize) {

    /**
     * 最低分组
     */
    override fun getMinPriority(): Int = 5

    /**
     * The getUid2() > 0 guard matters: without it, a sender uid of 0 would equal a current uid of
     * 0 and be accepted. A null sender gives a null uid, which never equals a Long.
     */
    override fun matchesMessage(msg: CommonChatMessage): Boolean {
        // 用户自己的消息必须放行
        if (UserInfoManager.getUid2() > 0 && msg.mSender?.mUid == UserInfoManager.getUid2()) {
            return true
        }

        // This is reached only for messages from other senders, and only these listed types are
        // kept.
        when (msg.itemViewType) {
            MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT, //普通文本
            MessageType2.TYPE_COMMON_IMG, //图片
            MessageType2.TYPE_COMMON_EMOJI_STATIC, //静态表情
            MessageType2.TYPE_COMMON_EMOJI_DYNAMIC, //动态表情
            MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT, //系统规则提示
            MessageType2.TYPE_COMMON_SYSTEM_HINT, //系统提示
            MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION, //系统行动呼吁
            MessageType2.TYPE_COMMON_SYSTEM_NOTICE, //系统通知
            MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE, //旧系统通知
            MessageType2.TYPE_COMMON_SYSTEM_WARNING, //系统警告
            MessageType2.TYPE_COMMON_GIFT, //礼物
            MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK, //主播自动发言
            MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK, //听众自动发言
            MessageType2.TYPE_COMMON_SEND_RED_PACKET, //发送红包消息
            MessageType2.TYPE_COMMON_INVITE_MIC_ACCEPTED, //邀请连麦成功
            MessageType2.TYPE_COMMON_WELCOME, //欢迎
            MessageType2.TYPE_COMMON_FREE_DANMU, //弹幕
            MessageType2.TYPE_COMMON_SHARE_ROOM, //分享房间
            MessageType2.TYPE_COMMON_JOIN_FANS_CLUB, //加入粉丝团
            MessageType2.TYPE_COMMON_WANT_PLAY_GAME, //想玩游戏
            MessageType2.TYPE_PGC_FOLLOW_ROOM, //关注房间
            MessageType2.TYPE_PGC_PHOTO_ALBUM, //相册
            MessageType2.TYPE_PGC_USER_RELATION_BIND_SUCCESS, //绑定成功
            MessageType2.TYPE_PGC_JOIN_PERSONAL_FANS_CLUB, //加入个人直播粉丝团消息
            -> return true
            else -> {}
        }
        // Other senders' messages whose type is not whitelisted are dropped.
        return false
    }
}
