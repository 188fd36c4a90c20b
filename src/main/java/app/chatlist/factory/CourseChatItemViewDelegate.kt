/*
 * Builds the row views for the course live-room chat list and relays every ChatRecordListener
 * callback to the listener given at construction. createItemView maps a viewType, the ordinal of a
 * MessageType2 constant, to a holder class. Several types share one class, and anything unmatched
 * gets UnsupportedMessageHolder. Debug builds first reject ordinals missing from
 * FilterableMessageTypes. Each new holder is handed the delegate's userId and itemTime before it
 * is returned. The callback methods keep no state of their own; each calls the same method on
 * proxyListener and returns its result where the signature has one.
 */
package app.chatlist.factory

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.chat.image.UnsupportedMessageHolder
import app.chat.listener.ChatRecordListener
import app.chat4.ChatBarrageViewHolder
import app.chat4.ChatFollowViewHolder
import app.chat4.ChatEmojiViewHolder
import app.chat4.ChatVoiceViewHolder
import app.chatlist.ChatItem
import app.chatlist.model.MessageType2
import app.config3.SchemeConfig
import chatroom.message.holder.ActionMessageHolder
import chatroom.message.holder.BoldMessageHolder
import chatroom.message.holder.CompactMessageHolder
import chatroom.message.holder.CustomActionConsumeHolder
import chatroom.message.holder.CustomActionHolder
import chatroom.message.holder.GiftMessageHolder
import chatroom.message.holder.HighlightMessageHolder
import chatroom.message.holder.JoinMessageHolder
import chatroom.message.holder.NoticeMessageHolder
import chatroom.message.holder.PlainMessageHolder
import chatroom.message.holder.StatusMessageHolder
import chatroom.message.holder.StrongColorMessageHolder
import chatroom.message.holder.SystemMessageHolder
import chatroom.messagetypes.FilterableMessageTypes
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 课程直播间聊天列表的消息条目视图分发，点击事件转交给 proxyClickListener
 */
class CourseChatItemViewDelegate(proxyClickListener: ChatRecordListener) : ChatItemDelegate<ChatItem>(), ChatRecordListener {
    /**
     * Every ChatRecordListener callback below goes to this listener with its arguments unchanged;
     * the delegate adds no filtering or state of its own around them.
     */
    private val proxyListener = proxyClickListener

    /**
     * Expression body, so whatever the proxy's onMessageLongClick returns is handed back to the
     * caller as is.
     */
    override fun onMessageLongClick(msg: CommonChatMessage, view: View, position: Int) = proxyListener.onMessageLongClick(msg, view, position)

    override fun onMessageAvatarClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageAvatarClick(msg, view, position)
    }

    override fun onMessageContentClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageContentClick(msg, view, position)
    }

    override fun onMessageImageShow(msg: CommonChatMessage, position: Int, type: Int, iv: ImageView) {
        proxyListener.onMessageImageShow(msg, position, type, iv)
    }

    override fun onMessageResend(msg: CommonChatMessage, position: Int) {
        proxyListener.onMessageResend(msg, position)
    }

    override fun onMessageViewAttached(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageViewAttached(msg, view, position)
    }

    /**
     * In debug builds any viewType not among the ordinals of FilterableMessageTypes.getTypes() fails
     * fast here, so a new MessageType2 used in this list must be added there as well. In release
     * builds the same value falls through to the else branch instead of crashing.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseItemView<ChatItem> = if (SchemeConfig.debugMode && FilterableMessageTypes.getTypes().map { it.ordinal }.contains(viewType).not()) {
        // The message prints both the rejected viewType and the whole allowed list, so the missing
        // entry can be read straight from the crash.
        throw IllegalArgumentException("CourseChatItemViewDelegate 分发未知消息类型($viewType): ${FilterableMessageTypes.getTypes()}")
    } else {
        // Each branch matches the Int against MessageType2.<constant>.ordinal, so viewType is
        // expected to be such an ordinal; for example a viewType equal to TYPE_COMMON_GIFT.ordinal
        // yields GiftMessageHolder. A type listed in FilterableMessageTypes but without a branch
        // here, such as an emoji type, passes the debug check and still ends in the else branch.
        when (viewType) {
            // Plain text gets BoldMessageHolder and images get CompactMessageHolder here, unlike
            // the PGC list, which builds other holders for the same two types.
            MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT.ordinal -> BoldMessageHolder(parent, viewType)
            MessageType2.TYPE_COMMON_IMG.ordinal -> CompactMessageHolder(parent, viewType)
            MessageType2.TYPE_COMMON_GIFT.ordinal -> GiftMessageHolder(parent, viewType)
            // 系统规则提示
            MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT.ordinal -> StrongColorMessageHolder(parent, viewType)
            // 系统提示
            MessageType2.TYPE_COMMON_SYSTEM_HINT.ordinal -> StrongColorMessageHolder(parent, viewType)
            MessageType2.TYPE_COMMON_ADMIN_CHANGE.ordinal -> NoticeMessageHolder(parent, viewType)
            // 系统警告
            MessageType2.TYPE_COMMON_SYSTEM_WARNING.ordinal -> JoinMessageHolder(parent, viewType)
            // 系统通知
            MessageType2.TYPE_COMMON_SYSTEM_NOTICE.ordinal -> SystemMessageHolder(parent, viewType)
            // Shares SystemMessageHolder with TYPE_COMMON_SYSTEM_NOTICE; the holder still receives
            // the distinct viewType.
            MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION.ordinal -> SystemMessageHolder(parent, viewType)
            MessageType2.TYPE_COMMON_TOPIC.ordinal -> PlainMessageHolder(parent, viewType)
            MessageType2.TYPE_COMMON_JOIN_FANS_CLUB.ordinal -> CustomActionHolder(parent,viewType) // 加入了粉丝团
            MessageType2.TYPE_COMMON_SHARE_ROOM.ordinal -> CustomActionConsumeHolder(parent,viewType) // 分享了直播间
            MessageType2.TYPE_COMMON_FOLLOW_HOST.ordinal -> StatusMessageHolder(parent,viewType) // 关注了主播
            MessageType2.TYPE_COMMON_SEND_RED_PACKET.ordinal -> ChatBarrageViewHolder(parent,viewType) // 发了个红包
            MessageType2.TYPE_COMMON_CLAIM_RED_PACKET.ordinal -> ChatVoiceViewHolder(parent,viewType) // 领取了红包
            MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET.ordinal -> ChatVoiceViewHolder(parent,viewType) // 领取了宝箱或新年红包
            MessageType2.TYPE_COMMON_SEND_LUCKY_BAG.ordinal -> ChatFollowViewHolder(parent,viewType) // 发了个福袋
            MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG.ordinal -> ChatEmojiViewHolder(parent,viewType) // 领取了福袋
            // 主播自动发言
            MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK.ordinal -> HighlightMessageHolder(parent,viewType)
            // 观众自动发言
            MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK.ordinal -> HighlightMessageHolder(parent,viewType)
            // 进入房间
            MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM.ordinal -> ActionMessageHolder(parent, viewType)  // 富豪进入房间
            // The three enter-room types each have their own branch, yet all build
            // ActionMessageHolder, differing only in the viewType handed over.
            MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM.ordinal -> ActionMessageHolder(parent, viewType)    // 粉丝入场
            MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM.ordinal -> ActionMessageHolder(parent, viewType)   // 普通用户入场
            // 默认处理
            else -> UnsupportedMessageHolder(parent, viewType,true)
        }.apply {
            // Runs on every branch's result, the fallback included, so every holder starts with
            // the delegate's userId and itemTime at creation time. Unlike the PGC delegate, no
            // role provider is set here.
            setUserId(this@CourseChatItemViewDelegate.userId)
            setItemTime(this@CourseChatItemViewDelegate.itemTime)
        } as BaseItemView<ChatItem>
    }

    override fun onMessageReplyClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageReplyClick(msg, view, position)
    }

    override fun onMessageNameClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageNameClick(msg, view, position)
    }

    /**
     * Forwards a bare user id and position; no message object is involved in this callback.
     */
    override fun onUserClick(targetUid: Long, position: Int) {
        proxyListener.onUserClick(targetUid, position)
    }

    override fun onListRefresh() {
        proxyListener.onListRefresh()
    }

    override fun onMessageAction(msg: CommonChatMessage, position: Int, type: Int) {
        proxyListener.onMessageAction(msg, position, type)
    }

    /**
     * The proxy's Boolean is returned unchanged, so whether the touch counts as consumed is
     * decided entirely by proxyListener.
     */
    override fun onMessageTouch(msg: CommonChatMessage, view: View, position: Int): Boolean {
        return proxyListener.onMessageTouch(msg, view, position)
    }

    override fun onEmptyAreaClick() {
        proxyListener.onEmptyAreaClick()
    }

    /**
     * The URL string is forwarded without being parsed or checked here.
     */
    override fun onITingUrlClick(iTingUrl: String, position: Int) {
        proxyListener.onITingUrlClick(iTingUrl, position)
    }

    override fun onLoadMore() {
        proxyListener.onLoadMore()
    }

    override fun onScrollStateChanged(stopScroll: Boolean) {
        proxyListener.onScrollStateChanged(stopScroll)
    }

    override fun onMessageDoubleClick(msg: CommonChatMessage, position: Int) {
        proxyListener.onMessageDoubleClick(msg, position)
    }
}
