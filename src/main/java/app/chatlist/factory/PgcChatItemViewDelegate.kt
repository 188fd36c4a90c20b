/*
 * Builds the row views for the PGC chat list and relays every RequiredChatListener callback to the
 * listener given at construction. createItemView maps a viewType, the ordinal of a MessageType2
 * constant, to a holder class. Debug builds reject ordinals missing from PgcMessageTypes before
 * any holder is made. Each new holder receives the delegate's userId and itemTime, plus a shared
 * role provider that turns a null role into UserRole.UNKNOWN. The callback methods hold no state;
 * each calls the same method on proxyListener and returns its result where the signature has one.
 */
package app.chatlist.factory

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.chat.image.CallToActionItem
import app.chat.image.EmojiChatItemView
import app.chat.image.EnterRoomHolder
import app.chat.image.GiftMessageItem
import app.chat.image.ChatNoticeItemView
import app.chat.image.ImageChatItem
import app.chat.image.InviteMicHolder
import app.chat.image.UnsupportedMessageHolder
import app.chat.image.RedPacketItem2
import app.chat.image.SystemNoticeCallToActionHolder
import app.chat.image.SystemNoticeHolder
import app.chat.image.WantPlayGameHolder
import app.chat.image.WarningMessageHolder
import app.chat.listener.RequiredChatListener
import app.chat3.ChatActionHolder
import app.chat3.BlessingMessageHolder
import app.chat3.ConsumedActionHolder
import app.chat3.EnterRoomMessageHolder
import app.chat3.FollowMessageHolder
import app.chat3.NoActionMessageHolder
import app.chat3.RoomCollectChatItem
import app.chat3.UrlChatItem
import app.chat3.WelcomeChatItem
import app.chat5.UserRole
import app.chatlist.ChatItem
import album.AlbumItem
import app.chatlist.model.MessageType2
import app.config3.SchemeConfig
import chatroom.messagetypes.PgcMessageTypes
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView
import com.obratec.ting.android.live.common.chatlist.view.item.pgc.PgcChatPhotoAlbumItemView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * PGC 聊天列表的消息条目视图分发，点击事件转交给 proxyClickListener
 */
class PgcChatItemViewDelegate(proxyClickListener: RequiredChatListener) :
    ChatItemDelegate<ChatItem>(), RequiredChatListener {
    /**
     * Target of every RequiredChatListener callback in this class; arguments go through unchanged.
     */
    private val proxyListener = proxyClickListener

    /**
     * The lambda reads chatType on each call rather than capturing it once, so holders built
     * earlier still see a role set on the delegate later. chatType is a getter without a backing
     * field, which is why declaring it further down causes no initialization-order problem.
     */
    private val typeProvider = BaseItemView.RoleProvider { this.chatType }

    /**
     * Menu binding is forwarded like the click callbacks; this delegate builds no menu itself.
     */
    override fun onMessageBindMenu(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageBindMenu(msg, view, position)
    }

    /**
     * Expression body: the proxy's return value becomes this method's result.
     */
    override fun onMessageLongClick(msg: CommonChatMessage, view: View, position: Int) =
        proxyListener.onMessageLongClick(msg, view, position)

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

    /**
     * onRefreshRequested and onListRefresh further down are separate callbacks, each forwarded to
     * its own counterpart on the proxy.
     */
    override fun onRefreshRequested() {
        proxyListener.onRefreshRequested()
    }

    override fun onMessageViewAttached(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageViewAttached(msg, view, position)
    }

    /**
     * Same fail-fast rule as the course list, but checked against PgcMessageTypes.getTypes(). A
     * MessageType2 constant used here must also be listed there, or debug builds throw before the
     * when is reached. In release builds an unlisted value simply goes through the when, and a
     * type with no branch ends as UnsupportedMessageHolder.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseItemView<ChatItem> =
        if (SchemeConfig.debugMode && PgcMessageTypes.getTypes().map { it.ordinal }.contains(viewType).not()) {
            // The message names this delegate and prints the rejected value with the full allowed
            // list.
            throw IllegalArgumentException("PgcChatItemViewDelegate 分发未知消息类型($viewType): ${PgcMessageTypes.getTypes()}")
        } else {
            // Types that share a holder class still pass their own viewType. For example,
            // SYSTEM_RULE_HINT and SYSTEM_HINT both build SystemNoticeHolder, and the two emoji
            // types build EmojiChatItemView, differing only in the Boolean argument. The fallback
            // calls UnsupportedMessageHolder without the extra true that the course delegate
            // passes.
            when (viewType) {
                // 普通文本消息
                MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT.ordinal -> ChatNoticeItemView(parent, viewType)
                // 图片消息
                MessageType2.TYPE_COMMON_IMG.ordinal -> ImageChatItem(parent, viewType)
                // 静态表情
                MessageType2.TYPE_COMMON_EMOJI_STATIC.ordinal -> EmojiChatItemView(parent, viewType, true)
                // 动态表情
                MessageType2.TYPE_COMMON_EMOJI_DYNAMIC.ordinal -> EmojiChatItemView(parent, viewType, false)
                // 系统规则提示
                MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT.ordinal -> SystemNoticeHolder(parent, viewType)
                // 系统提示
                MessageType2.TYPE_COMMON_SYSTEM_HINT.ordinal -> SystemNoticeHolder(parent, viewType)
                // Call-to-action and system notice messages both use
                // SystemNoticeCallToActionHolder here, while rule hints and plain hints go to
                // SystemNoticeHolder.
                MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION.ordinal -> SystemNoticeCallToActionHolder(
                    parent,
                    viewType
                )
                // 系统通知
                MessageType2.TYPE_COMMON_SYSTEM_NOTICE.ordinal -> SystemNoticeCallToActionHolder(parent, viewType)
                // 旧的系统通知消息
                MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE.ordinal -> UrlChatItem(parent, viewType)
                // 收到了警告
                MessageType2.TYPE_COMMON_SYSTEM_WARNING.ordinal -> WarningMessageHolder(parent, viewType)
                // 送出了礼物
                MessageType2.TYPE_COMMON_GIFT.ordinal -> GiftMessageItem(parent, viewType)
                // 主播自动发言
                MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK.ordinal -> RoomCollectChatItem(parent, viewType)
                // 观众自动发言
                MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK.ordinal -> RoomCollectChatItem(parent, viewType)
                // 发了个红包
                MessageType2.TYPE_COMMON_SEND_RED_PACKET.ordinal -> NoActionMessageHolder(parent, viewType)
                // 加入了粉丝团
                MessageType2.TYPE_COMMON_JOIN_FANS_CLUB.ordinal -> ChatActionHolder(parent, viewType)
                // 领取了红包
                MessageType2.TYPE_COMMON_CLAIM_RED_PACKET.ordinal -> RedPacketItem2(parent, viewType)
                // 领取了宝箱或新年红包
                MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET.ordinal -> RedPacketItem2(parent, viewType)
                // 邀请上麦通过
                MessageType2.TYPE_COMMON_INVITE_MIC_ACCEPTED.ordinal -> InviteMicHolder(parent, viewType)
                // 欢迎消息
                MessageType2.TYPE_COMMON_WELCOME.ordinal -> WelcomeChatItem(parent, viewType)
                // 免费弹幕
                MessageType2.TYPE_COMMON_FREE_DANMU.ordinal -> CallToActionItem(parent, viewType, 5)
                // 分享了直播间
                MessageType2.TYPE_COMMON_SHARE_ROOM.ordinal -> ConsumedActionHolder(parent, viewType)
                // 富豪进入房间/粉丝入场/普通用户入场
                MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM.ordinal,
                MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM.ordinal,
                MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM.ordinal,
                -> EnterRoomHolder(parent, viewType)
                // 想要玩游戏
                MessageType2.TYPE_COMMON_WANT_PLAY_GAME.ordinal -> WantPlayGameHolder(parent, viewType)
                // 关注了直播间
                MessageType2.TYPE_PGC_FOLLOW_ROOM.ordinal -> FollowMessageHolder(parent, viewType)
                // 相册
                MessageType2.TYPE_PGC_PHOTO_ALBUM.ordinal -> PgcChatPhotoAlbumItemView(parent, viewType)
                // 成为了主播的粉丝
                MessageType2.TYPE_PGC_JOIN_PERSONAL_FANS_CLUB.ordinal -> EnterRoomMessageHolder(parent, viewType)
                // 关联好友成功
                MessageType2.TYPE_PGC_USER_RELATION_BIND_SUCCESS.ordinal -> BlessingMessageHolder(parent, viewType)
                // 默认处理
                else -> UnsupportedMessageHolder(parent, viewType)
            }.apply {
                // Applied to every holder, the fallback included: userId and itemTime come from
                // the delegate at creation time.
                setUserId(this@PgcChatItemViewDelegate.userId)
                setItemTime(this@PgcChatItemViewDelegate.itemTime)
                // Only this delegate attaches a role provider; because typeProvider resolves the
                // role lazily, a null role reaches holders as UserRole.UNKNOWN.
                setRoleProvider(typeProvider)
            } as BaseItemView<ChatItem>
        }

    // 未设置角色时按 UNKNOWN 处理
    private val chatType: UserRole
        get() = role ?: UserRole.UNKNOWN

    override fun onMessageReplyClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageReplyClick(msg, view, position)
    }

    override fun onMessageNameClick(msg: CommonChatMessage, view: View, position: Int) {
        proxyListener.onMessageNameClick(msg, view, position)
    }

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
     * Returns the proxy's Boolean unchanged, so the proxy alone decides whether the touch is
     * consumed.
     */
    override fun onMessageTouch(msg: CommonChatMessage, view: View, position: Int): Boolean {
        return proxyListener.onMessageTouch(msg, view, position)
    }

    override fun onEmptyAreaClick() {
        proxyListener.onEmptyAreaClick()
    }

    /**
     * model may be null and is passed on as is; any null handling is left to the proxy.
     */
    override fun onModelItemClick(model: AlbumItem?, view: View, position: Int) {
        proxyListener.onModelItemClick(model, view, position)
    }

    override fun onITingUrlClick(iTingUrl: String, position: Int) {
        proxyListener.onITingUrlClick(iTingUrl, position)
    }

    override fun onLoadMore() {
        proxyListener.onLoadMore()
    }

    override fun onScrollStateChanged(stopScroll: Boolean) {
        proxyListener.onScrollStateChanged(stopScroll)
    }

    /**
     * Double clicks carry only the message and position, no view.
     */
    override fun onMessageDoubleClick(msg: CommonChatMessage, position: Int) {
        proxyListener.onMessageDoubleClick(msg, position)
    }
}
