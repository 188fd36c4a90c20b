/*
 * Shows an incoming private chat message in the chat area. Creating the view logs a slip trace for
 * the sender. A tap runs the callback and logs a click only when the fragment and its parent
 * fragment manager exist.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoChatNewMsgView
import app.stats2.ToastUtil
import jx.LiveRoomTrace

/**
 * 聊天新消息引导
 *
 * @property guideComponent 引导组件
 * @property chatMsg 聊天消息
 * @property callback 点击引导时调用
 */
class ChatNewMsgGuide(
    guideComponent: ChatListGuideComponent,
    private val chatMsg: SingleChatMessage,
    private val callback: () -> Unit,
) : AbstractGuide(guideComponent) {

    override fun createView(): View {
        LiveRoomTrace.trackUidSlip(chatMsg.mSenderUid.toString())
        val context = getGuideComponent().activityContext!!
        return SelvaRoChatNewMsgView(context).apply {
            bind(chatMsg) {
                handleChatClick(it)
            }
        }
    }

    private fun handleChatClick(view: View) {
        try {
            if (getGuideComponent().activity != null) {
                if (getGuideComponent().fragment != null && getGuideComponent().fragment?.parentFragmentManager != null) {
                    callback.invoke()
                    LiveRoomTrace.trackUidClick(chatMsg.mSenderUid.toString())
                }
                // pause runs whenever an activity exists, even if the callback was skipped.
                // Exceptions are shown as a toast instead of propagating out of the click.
                pause()
            }
        } catch (e: Exception) {
            ToastUtil.showToast(e.message)
            e.printStackTrace()
        }
    }

    override fun getGuideKey(): String {
        return "guide_chat_new_msg"
    }
}
