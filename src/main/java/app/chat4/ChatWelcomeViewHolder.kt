/*
 * Renders a welcome system message as an avatar plus a welcome line that carries a one-time call
 * to action. bindContent hides the bubble for a null message; otherwise it loads the sender's
 * cached avatar and passes the text to bindActionText. The shared state is the message's
 * customActionConsumed flag: while it is false the text gets a tappable action. handleActionClick
 * sets the flag, rebinds the text as plain and notifies a ChatMessageActionListener. Because the
 * flag lives on the message, a recycled holder that rebinds the same message keeps showing the
 * consumed state.
 */
package app.chat4

import android.view.View
import android.view.ViewGroup
import app.chat.listener.ChatMessageActionListener
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.chatlist.view.LiveChatCallToActionTextView
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 欢迎语item封装
 *
 */
internal class ChatWelcomeViewHolder(parent: ViewGroup, viewType: Int) :
    ChatSystemItemView(parent, viewType) {

    /**
     * Both views may be null if the layout lacks the id, so every use goes through a safe call.
     */
    private val contentView3: LiveChatCallToActionTextView? = findView(ViewIds.live_chat_msg_welcome_content)
    private val avatarView: RoundImageView? = findView(ViewIds.live_chat_msg_welcome_avatar)

    override fun isTightBubble(): Boolean = true

    override fun bindContent(msg: CommonChatMessage?) {
        if (msg == null) {
            bubbleView?.let {
                ViewUtils2.gone(it)
            }
            return
        }

        // The placeholder is written back onto the message, so a zero value is replaced once and
        // later binds reuse the stored drawable.
        if (msg.avatarPlaceHolder == 0) {
            msg.avatarPlaceHolder = DrawableIds.host_common_default_transparent_avatar
        }
        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
            .displayImageDefault(
                avatarView,
                ChatUserAvatarCache.self().getLoadedAvatarUrl(msg.senderUid),
                msg.avatarPlaceHolder
            )

        bindActionText(msg)
    }

    private fun bindActionText(msg: CommonChatMessage) {
        // Once consumed, the action is dropped and only the plain welcome string is shown.
        if (msg.isCustomActionConsumed) {
            contentView3?.text = context?.getString(R.string.live_welcome_room)
        } else {
            contentView3?.setCallToAction(
                context?.getString(R.string.live_welcome_room),
                "打招呼"
            ) { v -> handleActionClick(msg, this, v) }
        }
    }

    override fun getLayoutId(): Int = R.layout.livecomm_video_chat_welcome_item_view

    companion object {
        /**
         * Kept in the companion so the lambda passes the holder explicitly; the message and holder
         * are the ones captured at bind time.
         */
        private fun handleActionClick(
            message: CommonChatMessage,
            holder: ChatWelcomeViewHolder,
            view: View
        ) {
            // ClickDebouncer decides whether the tap counts; when it returns false, the flag stays
            // unset and no callback fires.
            if (ClickDebouncer.getInstance().onClick(view)) {
                // The flag is set before rebinding so that bindActionText takes the plain-text
                // branch and the action cannot be tapped again.
                message.setCustomActionConsumed(true)
                holder.bindActionText(message)

                val listener = holder.chatListener
                // Listeners of any other type still see the text change but get no recall
                // callback.
                if (listener is ChatMessageActionListener) {
                    listener.onMessageRecall(message)
                }
            }
        }
    }

    /**
     * With a message present, the description is built from whatever contentDescription the
     * content view currently holds, which is null when the view is missing.
     */
    override fun describeItem(msg: CommonChatMessage?): String {
        if (msg == null) {
            return super.describeItem(null)
        }
        return "系统消息 ${contentView3?.contentDescription}"
    }
}
