/*
 * Creates the view for each chat list row from its view type, and passes every message interaction
 * from those views on to a listener supplied by the caller. createItemView maps a view type to a
 * MessageType2 ordinal, or to that ordinal plus 1000, and each of these has its own branch. It
 * then gives the new view the delegate's userId, itemTime and a role provider before returning it.
 * The role provider reads role on each call, so views see the delegate's current role rather than
 * the role at creation. Each listener method passes its arguments straight to proxyListener and
 * adds no behaviour of its own.
 */
package app.chatlist.factory

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.chat.image.ChatImageItem
import app.chat.image.ChatMessageItemView
import app.chat.image.EmojiChatItem
import app.chat.image.LegacyChatTextItemView
import app.chat.image.WarningMessageHolder
import app.chat.image.GiftItem
import app.chat.image.AdminChangeItemView
import app.chat.image.RedPacketItem3
import app.chat.image.RedPacketItem2
import app.chat.image.AudienceMessageItem
import app.chat.image.LuckyBagItem
import app.chat.image.CallToActionItem
import app.chat.image.LiveChatAnnounceItemView
import app.chat.image.PlainChatItemView
import app.chat.image.SystemNoticeCallToActionHolder
import app.chat.image.SystemNoticeHolder
import app.chat.image.UnsupportedMessageHolder
import app.chat.image.FollowMessageHolder
import app.chat.image.WantPlayGameHolder
import app.chat.image.EnterRoomHolder
import app.chat4.ChatPlainTextViewHolder
import app.chat4.ChatImageAltViewHolder
import app.chat4.ChatEmojiStyleViewHolder
import app.chat4.ChatAnnounceViewHolder
import app.chat4.ChatSystemViewHolder
import app.chat4.ChatLegacyViewHolder
import app.chat4.ChatJoinViewHolder
import app.chat4.ChatTipViewHolder
import app.chat4.ChatLiveRoomViewHolder
import app.chat4.ChatBarrageViewHolder
import app.chat4.ChatVoiceViewHolder
import app.chat4.ChatFollowViewHolder
import app.chat4.ChatEmojiViewHolder
import app.chat4.ChatWelcomeViewHolder
import app.chat4.ChatBubbleViewHolder
import app.chat4.ChatCustomActionViewHolder
import app.chat4.ChatRedPacketViewHolder
import app.chat4.ChatGiftViewHolder
import app.chat4.ChatNoticeViewHolder
import app.chat4.ChatShareViewHolder
import app.chat4.ChatImageViewHolder
import app.chat4.ChatAutoSpeakViewHolder
import app.chat4.ChatRewardViewHolder
import app.chat4.ChatAiHelperViewHolder
import app.chat4.ChatStrongColorViewHolder
import app.chat.listener.ChatMessageActionListener
import app.chatlist.ChatItem
import app.chatlist.model.MessageType2
import app.chat5.UserRole
import app.config3.SchemeConfig
import app.live.chat.LiveRoomEntryViewHolder
import app.live.chat.ChatActionViewHolder
import app.live.chat.RewardNoticeViewHolder
import app.live.chat.WelcomeViewHolder
import app.live.chat.CustomActionViewHolder
import app.live.chat.ChatNotifyFollowItemView
import app.live.chat.AuditNoticeViewHolder
import app.live.chat.ChatNotifyItemHolder
import chatroom.messagetypes.AllMessageTypes
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * Serves both as the ChatItemDelegate that builds row views and as a ChatMessageActionListener,
 * with proxyListener as the only receiver of the callbacks it gets.
 */
class ChatItemViewDelegate(private val proxyListener: ChatMessageActionListener)  : ChatItemDelegate<ChatItem>(), ChatMessageActionListener {

    /**
     * Built once per delegate and shared by every view it creates. Inside the lambda, this is the
     * delegate, so each lookup calls resolveStatus on it and returns the role at that moment, or
     * UNKNOWN when role is null.
     */
    private val statusProvider: BaseItemView.RoleProvider = BaseItemView.RoleProvider { resolveStatus(this) }

    /**
     * True for every mode except 2, and used only to choose which UnsupportedMessageHolder
     * constructor the fallback branch calls.
     */
    private fun isNotModeTwo(): Boolean = mode != 2

    /**
     * Each call returns a new view: the when picks a class by viewType, also configures it, and
     * the result is cast to BaseItemView<ChatItem>. Several branches accept two or three message
     * types for one view class. For example, both claim red packet types build RedPacketItem2, and
     * their +1000 forms build ChatVoiceViewHolder.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseItemView<ChatItem> {
        // Only when SchemeConfig.debugMode is on does an unknown viewType fail fast here, instead
        // of quietly getting the unsupported fallback view.
        if (SchemeConfig.debugMode) {
            // The allowed values are each AllMessageTypes ordinal and that same ordinal plus 1000.
            // With ordinals 0 to 9, for example, the list holds 0 to 9 and 1000 to 1009.
            val allMessageTypes = buildList {
                addAll(AllMessageTypes.getTypes().map { it.ordinal })
                addAll(AllMessageTypes.getTypes().map { it.ordinal + 1000 })
            }
            // require throws IllegalArgumentException when viewType is absent from the list, with
            // a message naming the rejected viewType and the whole allowed list.
            require(allMessageTypes.contains(viewType)) {
                "AvChatItemViewDelegate 分发未知消息类型(${viewType}): $allMessageTypes"
            }
        }

        // Each message type also has a second view type at ordinal + 1000 with its own item view
        return when {
            // Branches are tested from top to bottom and the first match wins. While every ordinal
            // stays below 1000, no base branch can collide with a +1000 branch.
            viewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT.ordinal -> ChatMessageItemView(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT.ordinal + 1000 -> ChatPlainTextViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_IMG.ordinal -> ChatImageItem(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_IMG.ordinal + 1000 -> ChatImageAltViewHolder(parent, viewType)
            // The boolean separates the emoji kinds: true for TYPE_COMMON_EMOJI_STATIC and false
            // for TYPE_COMMON_EMOJI_DYNAMIC. The +1000 holders receive the same flag for the same
            // type.
            viewType == MessageType2.TYPE_COMMON_EMOJI_STATIC.ordinal -> EmojiChatItem(parent, viewType, true)
            viewType == MessageType2.TYPE_COMMON_EMOJI_STATIC.ordinal + 1000 -> ChatEmojiStyleViewHolder(parent, viewType, true)
            viewType == MessageType2.TYPE_COMMON_EMOJI_DYNAMIC.ordinal -> EmojiChatItem(parent, viewType, false)
            viewType == MessageType2.TYPE_COMMON_EMOJI_DYNAMIC.ordinal + 1000 -> ChatEmojiStyleViewHolder(parent, viewType, false)
            viewType == MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT.ordinal || viewType == MessageType2.TYPE_COMMON_SYSTEM_HINT.ordinal -> SystemNoticeHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT.ordinal + 1000 || viewType == MessageType2.TYPE_COMMON_SYSTEM_HINT.ordinal + 1000 -> ChatStrongColorViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION.ordinal || viewType == MessageType2.TYPE_COMMON_SYSTEM_NOTICE.ordinal -> SystemNoticeCallToActionHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION.ordinal + 1000 || viewType == MessageType2.TYPE_COMMON_SYSTEM_NOTICE.ordinal + 1000 -> ChatJoinViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE.ordinal -> LegacyChatTextItemView(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE.ordinal + 1000 -> ChatLegacyViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SYSTEM_WARNING.ordinal -> WarningMessageHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SYSTEM_WARNING.ordinal + 1000 -> ChatAnnounceViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_GIFT.ordinal -> GiftItem(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_GIFT.ordinal + 1000 -> ChatSystemViewHolder(parent, viewType)
            // Anchor and audience auto speak share one view class on each side of the 1000 offset.
            // The view still receives viewType, which is the only constructor argument that tells
            // the two apart.
            viewType == MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK.ordinal || viewType == MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK.ordinal -> PlainChatItemView(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK.ordinal + 1000 || viewType == MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK.ordinal + 1000 -> ChatAutoSpeakViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_ADMIN_CHANGE.ordinal -> AdminChangeItemView(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_ADMIN_CHANGE.ordinal + 1000 -> ChatTipViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_REQUEST_MIC.ordinal -> LiveRoomEntryViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_REQUEST_MIC.ordinal + 1000 -> ChatLiveRoomViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SEND_RED_PACKET.ordinal -> RedPacketItem3(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SEND_RED_PACKET.ordinal + 1000 -> ChatBarrageViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_CLAIM_RED_PACKET.ordinal || viewType == MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET.ordinal -> RedPacketItem2(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_CLAIM_RED_PACKET.ordinal + 1000 || viewType == MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET.ordinal + 1000 -> ChatVoiceViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SEND_LUCKY_BAG.ordinal -> AudienceMessageItem(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SEND_LUCKY_BAG.ordinal + 1000 -> ChatFollowViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG.ordinal -> LuckyBagItem(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG.ordinal + 1000 -> ChatEmojiViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_WELCOME.ordinal -> WelcomeViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_WELCOME.ordinal + 1000 -> ChatWelcomeViewHolder(parent, viewType)
            // Free danmu is the one type whose two view types use the same class,
            // CallToActionItem. They differ only in the third argument, which is 1 for the base
            // ordinal and 4 for ordinal + 1000.
            viewType == MessageType2.TYPE_COMMON_FREE_DANMU.ordinal -> CallToActionItem(parent, viewType, 1)
            viewType == MessageType2.TYPE_COMMON_FREE_DANMU.ordinal + 1000 -> CallToActionItem(parent, viewType, 4)
            viewType == MessageType2.TYPE_COMMON_TOPIC.ordinal -> LiveChatAnnounceItemView(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_TOPIC.ordinal + 1000 -> ChatBubbleViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SHARE_ROOM.ordinal -> CustomActionViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_SHARE_ROOM.ordinal + 1000 -> ChatCustomActionViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_FOLLOW_HOST.ordinal -> FollowMessageHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_FOLLOW_HOST.ordinal + 1000 -> ChatRedPacketViewHolder(parent, viewType)
            // All three enter room types share EnterRoomHolder, and their +1000 forms share
            // ChatGiftViewHolder on the next branch.
            viewType == MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM.ordinal || viewType == MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM.ordinal || viewType == MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM.ordinal -> EnterRoomHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM.ordinal + 1000 || viewType == MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM.ordinal + 1000 || viewType == MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM.ordinal + 1000 -> ChatGiftViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_JOIN_FANS_CLUB.ordinal -> ChatActionViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_COMMON_JOIN_FANS_CLUB.ordinal + 1000 -> ChatNoticeViewHolder(parent, viewType)
            // TYPE_COMMON_WANT_PLAY_GAME has a branch only for its base ordinal. Its ordinal +
            // 1000 matches no branch above and reaches the unsupported holder below.
            viewType == MessageType2.TYPE_COMMON_WANT_PLAY_GAME.ordinal -> WantPlayGameHolder(parent, viewType)
            viewType == MessageType2.TYPE_PERSONAL_REWARD_HOST.ordinal -> RewardNoticeViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_PERSONAL_REWARD_HOST.ordinal + 1000 -> ChatRewardViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE.ordinal -> ChatNotifyFollowItemView(parent, viewType)
            viewType == MessageType2.TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE.ordinal + 1000 -> ChatShareViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG.ordinal -> AuditNoticeViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG.ordinal + 1000 -> ChatImageViewHolder(parent, viewType)
            viewType == MessageType2.TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG.ordinal -> ChatNotifyItemHolder(parent, viewType)
            viewType == MessageType2.TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG.ordinal + 1000 -> ChatAiHelperViewHolder(parent, viewType)
            // Catches any viewType that no branch matched, whether in release builds or in debug
            // builds for an allowed type without a branch. In mode 2 it builds
            // UnsupportedMessageHolder with the extra true argument, and in every other mode
            // without it.
            isNotModeTwo() -> UnsupportedMessageHolder(parent, viewType)
            else -> UnsupportedMessageHolder(parent, viewType, true)
        }.also {
            // Runs on whichever view was chosen, fallback included. userId and itemTime are handed
            // over once, when the view is created, whereas the role is looked up through
            // statusProvider each time it is needed.
            it.setUserId(userId)
            it.setItemTime(itemTime)
            it.setRoleProvider(statusProvider)
        } as BaseItemView<ChatItem>
    }


    /**
     * This and every callback below forward their arguments unchanged to proxyListener, so
     * changing how an interaction is handled means changing proxyListener, not this class.
     */
    override fun onMessageContentClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageContentClick(msg, view, position)
    }

    override fun onMessageAvatarClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageAvatarClick(msg, view, position)
    }

    override fun onMessageNameClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageNameClick(msg, view, position)
    }

    override fun onMessageDoubleClick(msg: CommonChatMessage, position: Int) {
        proxyListener.onMessageDoubleClick(msg, position)
    }

    override fun onMessageClick(msg: CommonChatMessage, position: Int) {
        proxyListener.onMessageClick(msg, position)
    }

    /**
     * Touch and long click return proxyListener's Boolean unchanged, so proxyListener alone
     * decides whether the event counts as handled.
     */
    override fun onMessageTouch(msg: CommonChatMessage, view: View, position: Int): Boolean {
        return proxyListener.onMessageTouch(msg, view, position)
    }

    override fun onMessageLongClick(msg: CommonChatMessage, view: View, position: Int): Boolean {
        return proxyListener.onMessageLongClick(msg, view, position)
    }

    override fun onEmptyAreaClick() {
        proxyListener.onEmptyAreaClick()
    }

    override fun onScrollStateChanged(stopScroll: Boolean) {
        proxyListener.onScrollStateChanged(stopScroll)
    }


    override fun onListRefresh() {
        proxyListener.onListRefresh()
    }


    override fun onLoadMore() {
        proxyListener.onLoadMore()
    }

    override fun onNicknameMention(nickname: String) {
        proxyListener.onNicknameMention(nickname)
    }

    override fun onMessageUpdate(msg: CommonChatMessage, position: Int) {
        proxyListener.onMessageUpdate(msg, position)
    }

    override fun onMessageDelete(msg: CommonChatMessage) {
        proxyListener.onMessageDelete(msg)
    }

    override fun onMessageReplyClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageReplyClick(msg, view, position)
    }

    override fun onUserClick(targetUid: Long, position: Int) {
        proxyListener.onUserClick(targetUid, position)
    }

    override fun onMessageAction(msg: CommonChatMessage, position: Int, type: Int) {
        proxyListener.onMessageAction(msg, position, type)
    }

    override fun onMessageRecall(msg: CommonChatMessage) {
        proxyListener.onMessageRecall(msg)
    }

    override fun onMessageViewAttached(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageViewAttached(msg, view, position)
    }

    override fun onMessageImageShow(msg: CommonChatMessage, position: Int, type: Int, iv: ImageView) {
        proxyListener.onMessageImageShow(msg, position, type, iv)
    }

    override fun onITingUrlClick(iTingUrl: String, position: Int) {
        proxyListener.onITingUrlClick(iTingUrl, position)
    }

    companion object {
        /**
         * Turns a null role into UserRole.UNKNOWN, so the provider never hands views a null. Being
         * private in the companion, it is called only from statusProvider in this class.
         */
        private fun resolveStatus(delegate: ChatItemViewDelegate): UserRole {
            return delegate.role ?: UserRole.UNKNOWN
        }
    }
}
