/*
 * Declares the callbacks a chat list raises for refresh, paging, scrolling and empty-area taps,
 * and for taps, touches, replies, resends and exposure of single messages. Every method has a
 * default body, so an implementer overrides only the events it needs.
 */
package app.chat.listener

import android.view.View
import android.widget.ImageView

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface ChatListener {
    fun onListRefresh() {}

    fun onLoadMore() {}

    fun onMessageAction(msg: CommonChatMessage, position: Int, type: Int) {}

    fun onMessageImageShow(msg: CommonChatMessage, position: Int, type: Int, iv: ImageView) {
    }

    fun onMessageAvatarClick(msg: CommonChatMessage, avatar: View, position: Int) {}

    fun onMessageNameClick(msg: CommonChatMessage, name: View, position: Int) {}

    fun onMessageContentClick(msg: CommonChatMessage, container: View, position: Int) {}

    fun onScrollStateChanged(stopScroll: Boolean) {}

    /**
     * Both Boolean callbacks return false by default; an implementer returns true to report that
     * it handled the event.
     */
    fun onMessageLongClick(msg: CommonChatMessage, container: View, position: Int): Boolean {
        return false
    }

    fun onMessageTouch(msg: CommonChatMessage, container: View, position: Int): Boolean {
        return false
    }

    fun onMessageViewAttached(msg: CommonChatMessage, container: View, position: Int) {}

    fun onEmptyAreaClick() {}

    /**
     * Receives the raw iTing URL string as found in the row, together with that row's position.
     */
    fun onITingUrlClick(iTingUrl: String, position: Int) {}

    fun onMessageReplyClick(msg: CommonChatMessage, container: View, position: Int) {}

    fun onUserClick(targetUid: Long, position: Int) {}
    fun onMessageDoubleClick(msg: CommonChatMessage, position: Int) {}

    /**
     * A failed message's resend was asked for (its status icon tapped).
     */
    fun onMessageResend(msg: CommonChatMessage, position: Int) {}

    /**
     * A message row became visible on screen (reason: why it was reported).
     */
    fun onMessageExposed(msg: CommonChatMessage, reason: Int, position: Int) {}
}
