/*
 * Renders a share row through ChatGuideActionItem, using the sender name as title and the message
 * content, or a default phrase, as suffix. The action is offered only while the message's
 * isCustomActionConsumed flag is false. A debounced click calls markShared, which is empty here
 * and open for subclasses.
 */
package app.chat.image

import android.view.View
import android.view.ViewGroup
import app.stats2.ClickDebouncer
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatGuideActionItem
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

//分享
open class ShareItem(parent: ViewGroup,viewType:Int):ChatGuideActionItem(parent,viewType) {

    override fun getActionText(msg: CommonChatMessage): String {
        return "我也分享"
    }

    override fun getClickListener(msg: CommonChatMessage): View.OnClickListener? {
        // The listener passes this@ShareItem explicitly; markShared is open, so a subclass
        // override is the one invoked.
        return View.OnClickListener { view->onShareClick(this@ShareItem,msg,view) }
    }

    private fun onShareClick(item: ShareItem, msg: CommonChatMessage,view: View){
        if (!ClickDebouncer.getInstance().onClick(view)){
            return
        }
        item.markShared(msg)
    }

    open fun markShared(msg: CommonChatMessage){
    }

    override fun getTitleText(msg: CommonChatMessage): String {
        return msg.senderName
    }

    override fun getSuffixText(msg: CommonChatMessage): String {
        // Null or blank content is replaced by the default phrase, so the `!!` is reached only
        // with non-blank content.
        return if (msg.mMsgContent.isNullOrBlank()) "分享了直播间" else msg.mMsgContent!!
    }

    override fun getUserId(msg: CommonChatMessage): Long {
        return msg.senderUid
    }

    override fun hasAction(msg: CommonChatMessage): Boolean {
        return !msg.isCustomActionConsumed
    }

    override fun bindContent(msg: CommonChatMessage?) {
        // Rows need a non-blank sender name and a positive sender uid; otherwise the bubble is
        // hidden and super is not called.
        if (msg == null || msg.senderName.isNullOrBlank() || msg.senderUid<=0){
            bubbleView?.gone()
        }else{
            super.bindContent(msg)
        }
    }
}
