/*
 * Shows a mic-link request row by supplying ChatGuideActionItem with a title, suffix, action text,
 * colour, click listener, user id and action flag. Each override casts extendInfo to
 * CommonReqMicMsg, and bindContent reaches super only for payloads of that type with a positive
 * requester uid. The action is offered only while the status is REQUESTING. A debounced click runs
 * the markHandled hook, then reports the requester's uid and the item position through
 * chatListener.onUserClick.
 */
package app.chat.image

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.chatlist.model.ChatColors
import app.stats2.ClickDebouncer
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatGuideActionItem
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ReqMicStatus
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonReqMicMsg

//请求连麦
open class ReqMicItem(parent: ViewGroup,itemViewType:Int):ChatGuideActionItem(parent,itemViewType) {

    override fun getTitleText(msg: CommonChatMessage): String {
        val userInfo = (msg.extendInfo as CommonReqMicMsg).reqMicUser
        val nickName = userInfo.mNickname
        // A null or blank nickname yields an empty title instead of null.
        if (nickName.isNullOrBlank()){
            return ""
        }
        return nickName
    }

    override fun getSuffixText(msg: CommonChatMessage): String {
        return (msg.extendInfo as CommonReqMicMsg).reqMicStatus.content
    }

    override fun getActionText(msg: CommonChatMessage): String {
        return "同意"
    }

    override fun getActionColor(msg: CommonChatMessage): Int {
        // REQUESTING gets whiteAlpha90 and every other status gets whiteAlpha60.
        return if ((msg.extendInfo as CommonReqMicMsg).reqMicStatus == ReqMicStatus.REQUESTING){
            ChatColors.whiteAlpha90
        }else{
            ChatColors.whiteAlpha60
        }
    }

    override fun getClickListener(msg: CommonChatMessage): View.OnClickListener? {
        return View.OnClickListener {view-> onAgreeClick(msg,view) }
    }

    private fun onAgreeClick(msg: CommonChatMessage,view:View) {
        // Work happens only when ClickDebouncer accepts this click on the view.
        if (ClickDebouncer.getInstance().onClick(view)){
            // The hook runs before the listener is told; its default body is empty.
            this.markHandled()
            val userId = getUserId(msg)
            chatListener?.onUserClick(userId,this.itemPosition)
        }
    }

    override fun getUserId(msg: CommonChatMessage): Long {
        val userInfo = (msg.extendInfo as CommonReqMicMsg).reqMicUser
        return userInfo.mUid
    }

    override fun hasAction(msg: CommonChatMessage): Boolean {
        return (msg.extendInfo as CommonReqMicMsg).reqMicStatus == ReqMicStatus.REQUESTING
    }

    open fun markHandled(){
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(msg: CommonChatMessage?) {
        val commonMsg = msg?.extendInfo
        if (commonMsg == null || commonMsg !is CommonReqMicMsg){
            bubbleView?.gone()
        }else{
            // A requester uid of zero or less hides the row even though the payload type matched.
            if (commonMsg.reqMicUser.mUid <= 0){
                bubbleView?.gone()
            }else{
                super.bindContent(msg)
            }
        }
    }
}
