/*
 * Builds the row view for each chat message view type and passes on the row callbacks it overrides
 * to one outer listener. createItemView maps a view type to a holder. Each message type has a
 * first holder at its ordinal and a second one at ordinal plus 1000, and any unmatched value gets
 * UnsupportedMessageHolder. Each new holder then receives the delegate's user id, item time and a
 * shared role provider. The delegate is itself a ChatMessageActionListener, and each callback it
 * overrides goes straight to the listener given at construction.
 */
package velralix.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.chat.image.AdminChangeItemView
import app.chat.image.AudienceMessageItem
import app.chat.image.CallToActionItem
import app.chat.image.ChatImageItem
import app.chat.image.ChatMessageItemView
import app.chat.image.EmojiChatItem
import app.chat.image.EnterRoomHolder
import app.chat.image.FollowMessageHolder
import app.chat.image.GiftItem
import app.chat.image.LegacyChatTextItemView
import app.chat.image.LiveChatAnnounceItemView
import app.chat.image.LuckyBagItem
import app.chat.image.PlainChatItemView
import app.chat.image.RedPacketItem2
import app.chat.image.RedPacketItem3
import app.chat.image.SystemNoticeCallToActionHolder
import app.chat.image.SystemNoticeHolder
import app.chat.image.UnsupportedMessageHolder
import app.chat.image.WarningMessageHolder
import app.chat.listener.ChatMessageActionListener
import app.chat4.ChatAiHelperViewHolder
import app.chat4.ChatAnnounceViewHolder
import app.chat4.ChatAutoSpeakViewHolder
import app.chat4.ChatBarrageViewHolder
import app.chat4.ChatBubbleViewHolder
import app.chat4.ChatCustomActionViewHolder
import app.chat4.ChatEmojiStyleViewHolder
import app.chat4.ChatEmojiViewHolder
import app.chat4.ChatFollowViewHolder
import app.chat4.ChatGiftViewHolder
import app.chat4.ChatImageAltViewHolder
import app.chat4.ChatImageViewHolder
import app.chat4.ChatJoinViewHolder
import app.chat4.ChatLegacyViewHolder
import app.chat4.ChatLiveRoomViewHolder
import app.chat4.ChatNoticeViewHolder
import app.chat4.ChatPlainTextViewHolder
import app.chat4.ChatRedPacketViewHolder
import app.chat4.ChatRewardViewHolder
import app.chat4.ChatShareViewHolder
import app.chat4.ChatStrongColorViewHolder
import app.chat4.ChatSystemViewHolder
import app.chat4.ChatTipViewHolder
import app.chat4.ChatVoiceViewHolder
import app.chat4.ChatWelcomeViewHolder
import app.chat5.UserRole
import app.chatlist.ChatItem
import app.chatlist.factory.ChatItemDelegate as BaseChatItemDelegate
import app.chatlist.model.MessageType2.*
import app.config3.SchemeConfig
import app.live.chat.AuditNoticeViewHolder
import app.live.chat.ChatActionViewHolder
import app.live.chat.ChatNotifyFollowItemView
import app.live.chat.ChatNotifyItemHolder
import app.live.chat.CustomActionViewHolder
import app.live.chat.LiveRoomEntryViewHolder
import app.live.chat.RewardNoticeViewHolder
import app.live.chat.WelcomeViewHolder
import chatroom.messagetypes.AllMessageTypes
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * Acts both as the view factory for the chat list and as an action listener; Live1v1ChatPanel
 * passes itself in as proxyClickListener, so callbacks overridden here end up in that panel.
 */
class ChatItemDelegate(proxyClickListener: ChatMessageActionListener) : BaseChatItemDelegate<ChatItem>(), ChatMessageActionListener {
    /**
     * Receives every callback forwarded below; it is a val, so the target is fixed for the
     * delegate's lifetime.
     */
    private val proxyListener = proxyClickListener

    /**
     * Its only effect here is to pick which UnsupportedMessageHolder constructor the fallback
     * branch uses; any mode value other than 2 counts as normal.
     */
    private val isNormalMode: Boolean
        get() = mode != 2

    /**
     * One provider instance is shared by every holder this delegate creates. The lambda reads role
     * each time it is invoked, not when the holder is built, and yields UserRole.UNKNOWN while
     * role is null.
     */
    private val senderRoleProvider : BaseItemView.RoleProvider = BaseItemView.RoleProvider {  role ?: UserRole.UNKNOWN }

    /**
     * Pass-through: this and the other listener overrides add no filtering or state, so changing
     * what a click does means changing the proxy listener, not this class.
     */
    override fun onMessageLongClick(msg: CommonChatMessage, view: View, position: Int) =
        proxyListener.onMessageLongClick(msg, view, position)

    override fun onMessageAvatarClick(msg: CommonChatMessage, view: View, position: Int) =
            proxyListener.onMessageAvatarClick(msg, view, position)

    override fun onMessageContentClick(msg: CommonChatMessage, view: View, position: Int) =
            proxyListener.onMessageContentClick(msg, view, position)

    override fun onMessageImageShow(msg: CommonChatMessage, position: Int, type: Int, imageView: ImageView) =
            proxyListener.onMessageImageShow(msg, position, type, imageView)

    override fun onMessageClick(msg: CommonChatMessage, position: Int) = proxyListener.onMessageClick(msg, position)

    override fun onMessageRecall(msg: CommonChatMessage) = proxyListener.onMessageRecall(msg)

    /**
     * Live1v1ChatPanel overrides this callback to record the sender of messages from other users,
     * so attaching views reach that logic through here.
     */
    override fun onMessageViewAttached(msg: CommonChatMessage, view: View, position: Int) = proxyListener.onMessageViewAttached(msg, view, position)

    /**
     * Returns a new holder for viewType. One holder class may serve several types, and every
     * constructor below receives viewType, so a shared holder still knows which type it shows.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseItemView<ChatItem> {

        // When SchemeConfig.debugMode is on, an unknown view type fails fast with the
        // IllegalArgumentException from require, instead of quietly reaching the fallback branch.
        if (SchemeConfig.debugMode) {
            // The accepted set is every ordinal from AllMessageTypes plus the same ordinal shifted
            // by 1000. For example, an ordinal of 5 admits 5 and 1005, while 2005 or a value
            // absent from AllMessageTypes throws.
            val debugModeTypes = AllMessageTypes.getTypes().map { it.ordinal } + AllMessageTypes.getTypes().map { it.ordinal + 1000 }
            require(viewType in debugModeTypes) { "AvChatItemViewDelegate 分发未知消息类型($viewType): $debugModeTypes" }
        }


        // Each message type appears twice: its ordinal selects the first holder and ordinal plus
        // 1000 selects the second. For example, TYPE_COMMON_IMG gives ChatImageItem and its
        // shifted value gives ChatImageAltViewHolder. A new message type needs both branches, or
        // its missing value falls into else.
        val result = when (viewType) {
            // 文本消息
            TYPE_COMMON_DEFAULT_PLAINTEXT.ordinal -> {
                ChatMessageItemView(parent, viewType)
            }
            TYPE_COMMON_DEFAULT_PLAINTEXT.ordinal + 1000 -> {
                ChatPlainTextViewHolder(parent,viewType)
            }
            // 图片消息
            TYPE_COMMON_IMG.ordinal -> {
                ChatImageItem(parent, viewType)
            }
            TYPE_COMMON_IMG.ordinal + 1000 -> {
                ChatImageAltViewHolder(parent,viewType)
            }
            //静态表情
            TYPE_COMMON_EMOJI_STATIC.ordinal -> {
                // The last argument is true here and false in the dynamic emoji branch; that flag
                // is the only difference between the two cases.
                EmojiChatItem(parent,viewType, true)
            }
            TYPE_COMMON_EMOJI_STATIC.ordinal + 1000 -> {
                // The second emoji holder uses the same flag split: true for the static type,
                // false for the dynamic one.
                ChatEmojiStyleViewHolder(parent,viewType,true)
            }
            //动态表情
            TYPE_COMMON_EMOJI_DYNAMIC.ordinal -> {
                EmojiChatItem(parent, viewType, false)
            }
            TYPE_COMMON_EMOJI_DYNAMIC.ordinal + 1000 -> {
                ChatEmojiStyleViewHolder(parent,viewType,false)
            }
            //系统提示
            TYPE_COMMON_SYSTEM_HINT.ordinal -> {
                SystemNoticeHolder(parent,viewType)
            }
            //系统规则提示
            TYPE_COMMON_SYSTEM_RULE_HINT.ordinal -> {
                // Rule hints reuse SystemNoticeHolder; only the viewType passed in tells the
                // holder which of the two hint kinds it shows.
                SystemNoticeHolder(parent,viewType)
            }
            // Both hint kinds share one shifted holder, so a change to ChatStrongColorViewHolder
            // affects plain and rule hints alike.
            TYPE_COMMON_SYSTEM_HINT.ordinal + 1000 , TYPE_COMMON_SYSTEM_RULE_HINT.ordinal + 1000 -> {
                ChatStrongColorViewHolder(parent,viewType)
            }
            // 带动作的系统提示
            TYPE_COMMON_SYSTEM_CALL_TO_ACTION.ordinal -> {
                SystemNoticeCallToActionHolder(parent,viewType)
            }
            TYPE_COMMON_SYSTEM_NOTICE.ordinal -> {
                // The plain notice type reuses the call-to-action holder rather than
                // SystemNoticeHolder.
                SystemNoticeCallToActionHolder(parent,viewType)
            }
            // The shifted call-to-action and notice types both go to ChatJoinViewHolder.
            TYPE_COMMON_SYSTEM_CALL_TO_ACTION.ordinal + 1000 , TYPE_COMMON_SYSTEM_NOTICE.ordinal + 1000 -> {
                ChatJoinViewHolder(parent,viewType)
            }
            // 旧版系统通知
            TYPE_COMMON_OLD_SYSTEM_NOTICE.ordinal -> {
                LegacyChatTextItemView(parent, viewType)
            }
            TYPE_COMMON_OLD_SYSTEM_NOTICE.ordinal + 1000 -> {
                ChatLegacyViewHolder(parent,viewType)
            }
            // 警告消息
            TYPE_COMMON_SYSTEM_WARNING.ordinal -> {
                WarningMessageHolder(parent, viewType)
            }
            TYPE_COMMON_SYSTEM_WARNING.ordinal + 1000 -> {
                ChatAnnounceViewHolder(parent,viewType)
            }
            // 礼物消息
            TYPE_COMMON_GIFT.ordinal -> {
                GiftItem(parent, viewType)
            }
            TYPE_COMMON_GIFT.ordinal + 1000 -> {
                ChatSystemViewHolder(parent,viewType)
            }
            // 自动发言消息
            TYPE_COMMON_ANCHOR_AUTO_SPEAK.ordinal, TYPE_COMMON_AUDIENCE_AUTO_SPEAK.ordinal -> {
                // Host and audience auto-speak messages share a holder for the plain value and
                // again for the shifted one in the next branch; viewType is the only input that
                // tells them apart.
                PlainChatItemView(parent, viewType)
            }
            TYPE_COMMON_ANCHOR_AUTO_SPEAK.ordinal + 1000, TYPE_COMMON_AUDIENCE_AUTO_SPEAK.ordinal + 1000 -> {
                ChatAutoSpeakViewHolder(parent,viewType)
            }
            // 管理员变更
            TYPE_COMMON_ADMIN_CHANGE.ordinal -> {
                AdminChangeItemView(parent,viewType)
            }
            TYPE_COMMON_ADMIN_CHANGE.ordinal + 1000  -> {
                ChatTipViewHolder(parent,viewType)
            }
            // 申请上麦
            TYPE_COMMON_REQUEST_MIC.ordinal -> {
                LiveRoomEntryViewHolder(parent,viewType)
            }
            TYPE_COMMON_REQUEST_MIC.ordinal + 1000 -> {
                ChatLiveRoomViewHolder(parent,viewType)
            }
            // 红包
            TYPE_COMMON_SEND_RED_PACKET.ordinal -> {
                RedPacketItem3(parent, viewType)
            }
            TYPE_COMMON_SEND_RED_PACKET.ordinal + 1000 -> {
                ChatBarrageViewHolder(parent,viewType)
            }
            TYPE_COMMON_CLAIM_RED_PACKET.ordinal, TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET.ordinal -> {
                // Claiming a normal red packet and claiming a box or new-year red packet share
                // RedPacketItem2, while sending a red packet uses RedPacketItem3.
                RedPacketItem2(parent, viewType)
            }
            TYPE_COMMON_CLAIM_RED_PACKET.ordinal + 1000, TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET.ordinal + 1000 -> {
                ChatVoiceViewHolder(parent,viewType)
            }
            // 福袋
            TYPE_COMMON_SEND_LUCKY_BAG.ordinal -> {
                AudienceMessageItem(parent,viewType)
            }
            TYPE_COMMON_SEND_LUCKY_BAG.ordinal + 1000 -> {
                ChatFollowViewHolder(parent,viewType)
            }
            TYPE_COMMON_CLAIM_LUCKY_BAG.ordinal -> {
                LuckyBagItem(parent,viewType)
            }
            TYPE_COMMON_CLAIM_LUCKY_BAG.ordinal + 1000 -> {
                ChatEmojiViewHolder(parent,viewType)
            }
            // 欢迎语
            TYPE_COMMON_WELCOME.ordinal -> {
                WelcomeViewHolder(parent,viewType)
            }
             TYPE_COMMON_WELCOME.ordinal + 1000 -> {
                ChatWelcomeViewHolder(parent,viewType)
            }
            // 免费弹幕提醒
            TYPE_COMMON_FREE_DANMU.ordinal -> {
                 // Both free-barrage values build CallToActionItem and differ only in the last
                 // argument: 1 here and 4 for the shifted value.
                 CallToActionItem(parent, viewType, 1)
            }
             TYPE_COMMON_FREE_DANMU.ordinal + 1000 -> {
                 CallToActionItem(parent,viewType,4)
            }
            // 话题
            TYPE_COMMON_TOPIC.ordinal -> {
                LiveChatAnnounceItemView(parent,viewType)
            }
            TYPE_COMMON_TOPIC.ordinal + 1000 -> {
                ChatBubbleViewHolder(parent,viewType)
            }
            // 分享
            TYPE_COMMON_SHARE_ROOM.ordinal -> {
                CustomActionViewHolder(parent,viewType)
            }
            TYPE_COMMON_SHARE_ROOM.ordinal + 1000 -> {
                ChatCustomActionViewHolder(parent,viewType)
            }
            //关注主播
            TYPE_COMMON_FOLLOW_HOST.ordinal -> {
                FollowMessageHolder(parent,viewType)
            }
            TYPE_COMMON_FOLLOW_HOST.ordinal + 1000 -> {
                ChatRedPacketViewHolder(parent,viewType)
            }

            //用户进入直播间-高财富/粉丝团/普通
            TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM.ordinal,
            TYPE_COMMON_FANS_CLUB_ENTER_ROOM.ordinal,
            TYPE_COMMON_NORMAL_ENTER_ROOM.ordinal -> {
                // Three room-entry kinds share EnterRoomHolder, and their shifted values share
                // ChatGiftViewHolder below.
                EnterRoomHolder(parent,viewType)
            }
            TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM.ordinal + 1000,
            TYPE_COMMON_FANS_CLUB_ENTER_ROOM.ordinal + 1000,
            TYPE_COMMON_NORMAL_ENTER_ROOM.ordinal + 1000 -> {
                ChatGiftViewHolder(parent,viewType)
            }
            //我:打赏了主播
            TYPE_PERSONAL_REWARD_HOST.ordinal -> {
                RewardNoticeViewHolder(parent,viewType)
            }
            TYPE_PERSONAL_REWARD_HOST.ordinal + 1000 -> {
                ChatRewardViewHolder(parent,viewType)
            }
            //用户加入粉丝团
            TYPE_COMMON_JOIN_FANS_CLUB.ordinal -> {
                ChatActionViewHolder(parent,viewType)
            }
            TYPE_COMMON_JOIN_FANS_CLUB.ordinal + 1000 -> {
                ChatNoticeViewHolder(parent,viewType)
            }
            //加入粉丝团引导
            TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE.ordinal -> {
                ChatNotifyFollowItemView(parent,viewType)
            }
            TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE.ordinal + 1000 -> {
                ChatShareViewHolder(parent,viewType)
            }

            //公告审核消息
            TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG.ordinal -> {
                AuditNoticeViewHolder(parent,viewType)
            }
            TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG.ordinal + 1000 -> {
                ChatImageViewHolder(parent,viewType)
            }
            // AI助手消息
            TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG.ordinal -> {
                ChatNotifyItemHolder(parent,viewType)
            }
            TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG.ordinal + 1000 -> {
                ChatAiHelperViewHolder(parent,viewType)
            }
            // 默认消息
            else -> {
                // Reached for any view type not listed above. In debug mode that can only be a
                // type that AllMessageTypes lists but this when does not handle.
                if (isNormalMode) {
                    UnsupportedMessageHolder(parent, viewType)
                } else {
                    // Outside normal mode, the fallback holder gets the extra true argument.
                    UnsupportedMessageHolder(parent, viewType, true)
                }
            }
        }
        // Runs for every branch, the fallback included, so each row receives the delegate's userId
        // and itemTime as read now, plus the shared senderRoleProvider.
        result.run {
            setUserId(this@ChatItemDelegate.userId)
            setItemTime(this@ChatItemDelegate.itemTime)
            setRoleProvider(senderRoleProvider)
        }
        // The branches build different holder classes; the cast returns them under the item type
        // the base delegate declares.
        return result as BaseItemView<ChatItem>
    }

    /**
     * The remaining overrides are the same kind of direct forwarding to proxyListener.
     */
    override fun onMessageNameClick(msg: CommonChatMessage, view: View, position: Int)= proxyListener.onMessageNameClick(msg, view, position)

    override fun onUserClick(targetUid: Long, position: Int) = proxyListener.onUserClick(targetUid, position)

    override fun onMessageDelete(msg: CommonChatMessage) = proxyListener.onMessageDelete(msg)

    override fun onEmptyAreaClick() = proxyListener.onEmptyAreaClick()

    override fun onMessageAction(msg: CommonChatMessage, position: Int, type: Int) = proxyListener.onMessageAction(msg, position, type)

    override fun onMessageTouch(msg: CommonChatMessage, view: View, position: Int) = proxyListener.onMessageTouch(msg, view, position)

    override fun onMessageDoubleClick(msg: CommonChatMessage, position: Int) = proxyListener.onMessageDoubleClick(msg, position)

    override fun onLoadMore() = proxyListener.onLoadMore()

    override fun onNicknameMention(nickname: String) = proxyListener.onNicknameMention(nickname)

    override fun onITingUrlClick(iTingUrl: String, position: Int) = proxyListener.onITingUrlClick(iTingUrl, position)

    override fun onListRefresh() = proxyListener.onListRefresh()

    override fun onScrollStateChanged(stopScroll: Boolean) = proxyListener.onScrollStateChanged(stopScroll)

    override fun onMessageReplyClick(msg: CommonChatMessage, view: View, position: Int) = proxyListener.onMessageReplyClick(msg, view, position)

    override fun onMessageUpdate(msg: CommonChatMessage, position: Int) = proxyListener.onMessageUpdate(msg, position)

}
