/*
 * Renders a chat row for a user-joined-room message. The constructor looks up the enter-room view
 * once from the layout named by getLayoutId. bindContent then either hides the bubble, when the
 * message carries no join payload, or shows it and passes the payload to that view. describeItem
 * builds a spoken-style description from the joiner's nickname and falls back to a fixed
 * placeholder name.
 */
package app.chat.image

import android.view.ViewGroup
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.chatlist.view.LiveChatEnterRoomView
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import app.resources2.ViewIds

open class EnterRoomHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatSystemItemView(parent, viewType) {

    private val enterRoomView: LiveChatEnterRoomView?

    init {
        // Looked up once per holder and reused on every bind; it stays null if the layout has no
        // view with this id, and each later call on it is then skipped.
        enterRoomView = findView<LiveChatEnterRoomView>(ViewIds.live_chat_enter_room)
    }

    override fun getLayoutId(): Int {
        return R.layout.livecomm_chat_enter_room_item_view
    }

    override fun bindContent(msg: CommonChatMessage?) {
        val joinMessage = msg?.extendInfo as? CommonChatUserJoinMessage
        if (joinMessage == null) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }
        bubbleView?.let { ViewUtils2.showView(it) }

        // Padding is reset on every bind before the join message is shown; userId and
        // isAdminOrHost come from the base item view.
        enterRoomView?.setPadding(0, 0, 0, 0)
        enterRoomView?.showJoinMessage(userId, joinMessage, isAdminOrHost)
    }

    override fun describeItem(msg: CommonChatMessage?): String {
        if (msg == null) {
            return super.describeItem(null)
        }

        val joinMessage = msg.extendInfo as? CommonChatUserJoinMessage
        if (joinMessage != null) {
            val name = joinMessage.mUserInfo.mNickname
            // A null, empty or whitespace-only nickname gets the same placeholder that is used
            // when the payload is missing, so every non-null message yields a "…来了" sentence.
            val nickName = if (name.isNullOrBlank()) {
                "未知用户"
            } else {
                name
            }
            return "${nickName}来了"
        }

        return "未知用户来了"
    }
}
