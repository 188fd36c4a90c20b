/*
 * The contract for a red-packet grab dialog. Most update methods identify the target by
 * redPacketId, and their names match the item-level methods in GrabRedPacketItemView. There are
 * two show overloads: one opens with room details, a current message, a message list and a result
 * listener; the other opens from a templateId.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel
import com.obratec.ting.android.live.lib.redenvelope.model.WordRedPacketModel

interface IGrabRedPacketFragment {
    fun getRedPacketWords(redPacketId: Long): String
    fun isShowing(): Boolean
    fun show(
        roomId: Long,
        roomType: Int,
        bizType: Int,
        manager: FragmentManager,
        tag: String?,
        message: IRedPacketMessage?,
        messages: List<IRedPacketMessage>?,
        iRedPacketResultOperationListener: IRedPacketResultOperationListener?
    )
    fun show(manager: FragmentManager?, tag: String?, templateId: Long)
    /**
     * Adds a message after the dialog is shown, instead of reopening it.
     */
    fun appendNewRedPacketMessage(message: IRedPacketMessage)
    fun acquireRedPackSuccess(redPacketId: Long, model: RedPackModel?)
    fun updateCountdown(redPacketId: Long)
    fun timedRedPacketGrabError(redPacketId: Long)
    fun updateFollowView(redPacketId: Long, show: Boolean)
    fun isAdded(): Boolean
    fun dismiss()
    fun updatePacketTokenNotSend(redPacketId: Long)
    /**
     * Receives a word string, while the item-level method compares it against the message's
     * packetToken.
     */
    fun updatePacketTokenSend(redPacketId: Long, redPacketWord: String)
    fun updateWordRedPacketStatus(redPacketId: Long, model: WordRedPacketModel?)
    fun updateOperateView()
    /**
     * Attaches the parent that result actions are reported to.
     */
    fun attachRedPacketResultParent(resultParent: IRedPacketResultParent)
}
