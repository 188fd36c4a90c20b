/*
 * Hosts the private chat panel inside a live room and keeps its unread count and item-click
 * tracing wired up. createComponentView builds a frame layout, attaches the lazily created panel
 * to it, and registers the unread listener. The invite methods open the panel through
 * runAfterInflate. Room switches dismiss the panel, and detach releases it and unregisters the
 * listener.
 */
package live.chat2

import privatechat.IPrivateChatComponent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.unread.UnreadMessageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction
import com.obratec.ting.android.live.common.lib.chat.PrivateChatPanel
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.view.EatVerticalScrollFrameLayout
import com.obratec.ting.android.live.host.components.RoomComponentContract
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * 私信组件
 */
class LivePrivateChatComponent : RoomDataComponent<PersonLiveDetail>(), IPrivateChatComponent {

    /**
     * Created on the first read of chatHelper, so whichever method touches it first builds the
     * panel, including dismissChatPanel called from onSwitchRoom.
     */
    private val chatHelperLazy:
            Lazy<PrivateChatPanel> = lazy { createChatHelper() }

    /**
     * Held in a field so removeListener receives the same instance addListener got. On each unread
     * update it asks the room's chat view model to recount, doing nothing if the component or
     * model is null.
     */
    private val unreadModelListener = IChatFunctionAction.UnreadMsgUpdateCallback { _ ->
        getComponent(RoomComponentContract::class.java)
            ?.getChatViewModel()
            ?.queryPrivateChatNoReadMsgNum()
    }

    /**
     * Only the stranger and friend item types send a trace, each with its own meta id; any other
     * type is ignored.
     */
    private val chatItemClickListener = PrivateChatPanel.ItemClickListener { itemClickType ->
        if ("item_type_stranger" == itemClickType) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(35491).setServiceId("dialogClick")
                .put("currPage", "LiveRoomBaseFragment")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace()
        } else if ("item_type_friend" == itemClickType) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(35492).setServiceId("dialogClick")
                .put("currPage", "LiveRoomBaseFragment")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace()
        }
    }

    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View {
        val context = context
        val rootLayout = EatVerticalScrollFrameLayout(context)
        // The cast requires the host fragment to be a BaseFragment2; any other type throws
        // ClassCastException here.
        setupChatLayout(
            rootLayout,
            fragment as BaseFragment2,
            chatItemClickListener
        )
        return rootLayout
    }

    override fun onSwitchRoom(
        newRoomId: Long,
        newArgs: Bundle?
    ) {
        super.onSwitchRoom(newRoomId, newArgs)
        dismissChatPanel(false)
    }

    private fun setupChatLayout(
        privateChatLayout: ViewGroup?,
        attachFragment: BaseFragment2,
        listener: PrivateChatPanel.ItemClickListener
    ) {
        // Attach comes first; setChatListener and registerUnreadListener then act on the same
        // panel instance held by the lazy.
        chatHelper.attach(
            attachFragment,
            privateChatLayout,
            ChatListenerWrapper(this)
        )
        setChatListener(listener)
        registerUnreadListener()
    }

    fun dismissChatPanel(
        withAnima: Boolean
    ) {
        chatHelper.dismissWithAnimation(withAnima)
    }

    fun isChatPanelShowing(): Boolean {
        return chatHelper.isShowing
    }

    private val chatHelper: PrivateChatPanel
        get() = chatHelperLazy.value

    /**
     * 注册未读消息监听器
     */
    fun registerUnreadListener() {
        try {
            // A failure here is printed and swallowed, so the component carries on without unread
            // updates.
            UnreadMessageManager.getInstance(context)
                .addListener(unreadModelListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置点击事件监听器
     *
     * @param listener 监听器
     */
    fun setChatListener(
        listener: PrivateChatPanel.ItemClickListener?
    ) {
        chatHelper.setItemClickListener(listener)
    }

    /**
     * 邀请好友进入房间
     *
     * @param toUid              被邀请好友uid，为空时按 0 处理
     * @param showInviteToRoom   是否展示邀请进房
     * @param inviteRoomInfoJson 邀请的房间信息
     */
    override fun inviteToRoom(
        toUid: Long?,
        showInviteToRoom: Boolean,
        inviteRoomInfoJson: String?
    ) {
        runAfterInflate {
            chatHelper.showPrivateChatWithInvite(
                toUid ?: 0L, showInviteToRoom, inviteRoomInfoJson
            )
        }
    }

    /**
     * 带昵称邀请好友进入房间
     *
     * @param toUid 被邀请好友uid，为空时按 0 处理
     */
    override fun inviteFriendToRoom(
        toUid: Long,
        toNickname: String?,
        showInviteToRoom: Boolean,
        inviteRoomInfoJson: String?
    ) {
        runAfterInflate {
            // A null nickname is passed as an empty string. Unlike inviteToRoom, toUid here is
            // non-null and passed as is.
            chatHelper.showInvitePrivateChat(
                toUid,
                toNickname ?: "",
                showInviteToRoom,
                inviteRoomInfoJson
            )
        }
    }

    /**
     * 取消注册未读消息监听器
     */
    fun unregisterUnreadListener() {
        try {
            UnreadMessageManager.getInstance(context)
                .removeListener(unreadModelListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun canHandleBack(): Boolean {
        // Returns the panel's own answer, so back handling follows whatever onBackPressed decides.
        return chatHelper.onBackPressed()
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        // Releases the panel before removing the listener. unregisterUnreadListener swallows its
        // own errors, so detach finishes even if removal fails.
        chatHelper.release()
        unregisterUnreadListener()
    }

    companion object {
        private fun createChatHelper() = PrivateChatPanel()
    }
}
