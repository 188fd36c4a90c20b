/*
 * Shows the chat list for a one-to-one live room. It builds rows with ChatItemDelegate, takes
 * incoming messages through onChatMessage and builds its message dispatcher from the current
 * user's role. When room data arrives, it sets the list's top margin depending on whether the
 * other online user has tags, a region or album photos. When a view for another user's message
 * attaches, it passes that sender to the UserActionListener component.
 */
package velralix.chat

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import app.chat.listener.ChatMessageActionListener
import app.chat5.UserRole
import app.resource.LiveViewIds
import app.stats2.DensityUtils
import chatroom.message.AbstractChatListComponent
import chatroom.message.RoomEventHandler
import chatroom.msgfilter.AvChatListConfig
import chat.dispatch.ChatDispatcher
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import login.UserInfoManager

class Live1v1ChatPanel : AbstractChatListComponent<ChatItemDelegate, Live1v1RoomDetail>(), ChatMessageListener, ChatMessageActionListener {


    private fun adjustChatListMargin(anchorData: Live1v1RoomDetail) {
        val anchorId = anchorData.getOnlineUserList()?.firstOrNull { it.userId != UserInfoManager.getUid2() }
        // True when the list is null, there is no other user, or that user has any tags, region or
        // album photo. For example, a user with all three empty gets 55dp instead of 20dp.
        val hasAnchorInfo = anchorId == null || anchorId.tags.isNotEmpty() || !TextUtils.isEmpty(anchorId.region) || anchorId.photoAlbumUrls.isNotEmpty()
        val topMargin = if(hasAnchorInfo) {
            DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
        } else {
            DensityUtils.dp2px(BaseApplication.mAppInstance, 55)
        }
        // The lookup starts from rootView, so the list can sit outside this component's own view;
        // nothing happens if view is null or the id is not found.
        view?.rootView?.findViewById<View>(LiveViewIds.live_1v1_chat_list)?.also { view ->
            val params = (view.layoutParams as? RelativeLayout.LayoutParams)?.also {
                it.topMargin = topMargin
            }
            // Assigning layoutParams again makes Android lay the view out with the new top margin.
            view.layoutParams = params
        }
    }

    override fun setHostData(hostData: Live1v1RoomDetail) {
        super.setHostData(hostData)
        // The margin change needs view, so it goes through runAfterInflate instead of running here
        // directly.
        runAfterInflate {
            adjustChatListMargin(hostData)
        }
    }

    /**
     * Passing this makes the panel the proxy for every row callback the delegate forwards.
     */
    override fun createDelegate() = ChatItemDelegate(this)

    override fun onChatMessage(msg: CommonChatMessage?) {
        // Null messages are dropped.
        msg?.let { showMessage(it) }
    }

    override fun onMessageViewAttached(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ) {
        // Both supertypes supply this method, so Kotlin requires the qualifier to pick the base
        // component's version.
        super<AbstractChatListComponent>.onMessageViewAttached(msg, view, position)
        // Messages from the current user are skipped, so only other users' ids reach setAnchorUid.
        if(msg.senderUid != UserInfoManager.getUid2()) {
            getComponent(UserActionListener::class.java)?.setAnchorUid(msg.senderUid)
        }
    }

    override fun createMessageManager(): ChatDispatcher {
        // The first match wins: a touch-enabled room handler gives HOST even if the user is also
        // an admin; otherwise the admin flag gives ADMIN, else UNKNOWN.
        return AvChatListConfig(
            when {
                (getRoomComponentInterface() as? RoomEventHandler)?.isTouchEnabled() == true -> UserRole.HOST
                currentUserInfo?.isOperatorIsAdmin == true -> UserRole.ADMIN
                else -> UserRole.UNKNOWN
            },
            getHostUid()
        )
    }

}
