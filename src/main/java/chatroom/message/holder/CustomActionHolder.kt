/*
 * Marks the FanClubJoinItem row actionable; a click passes the message and its position to
 * onMessageAdded only when the listener is a ChatRecordListener.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.FanClubJoinItem
import app.chat.listener.ChatRecordListener
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class CustomActionHolder(parent: ViewGroup, viewType: Int) : FanClubJoinItem(parent, viewType) {
    override fun isActionable(): Boolean = true

    override fun onItemClick(msg: CommonChatMessage) {
        (chatListener as? ChatRecordListener)?.onMessageAdded(msg, itemPosition)
    }
}
