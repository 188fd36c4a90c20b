/*
 * Shows the room's red packets as a horizontal list of card pages that snap one at a time, and
 * routes each packet's updates to its card. A show call fills the packet list and the focus. init
 * then builds the pager and scrolls to the focused packet. Each update method finds its packet by
 * id: if the packet's card is laid out and ready, the card is updated. Otherwise several updates
 * are written onto the message itself. The page on screen is tracked so that show and close events
 * name the right packet.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources2.StyleIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel
import com.obratec.ting.android.live.lib.redenvelope.model.WordRedPacketModel
import com.obratec.ting.android.xmutil.Logger

/**
 * The grab dialog of the room's red packets: one GrabRedPacketItemView page per packet
 * (RedPacketRecyclerAdapter), paged sideways. TimedRedPackShow opens it on a packet of its
 * queue and then addresses each update by redPacketId.
 */
class GrabRedPacketFragment : LiveBaseDialogFragment(), IGrabRedPacketFragment {

    private var roomId: Long = 0
    private var roomType: Int = 0
    private var bizType: Int = 0

    /** the packets the dialog pages through (a copy of the caller's list) */
    private val redPackets: MutableList<IRedPacketMessage> = ArrayList()

    /** the packet to show first */
    private var focusMessage: IRedPacketMessage? = null

    /** with show(manager, tag, templateId): the first packet of this template is shown first */
    private var focusTemplateId: Long = -1

    private var operationListener: IRedPacketResultOperationListener? = null
    private var resultParent: IRedPacketResultParent? = null

    private var recyclerView: RecyclerView? = null
    private val adapter = RedPacketRecyclerAdapter()
    /**
     * The index of the page last reported as shown, -1 until then, so the first real page is never
     * skipped as a repeat.
     */
    private var currentPosition = -1

    override fun show(
        roomId: Long,
        roomType: Int,
        bizType: Int,
        manager: FragmentManager,
        tag: String?,
        message: IRedPacketMessage?,
        messages: List<IRedPacketMessage>?,
        iRedPacketResultOperationListener: IRedPacketResultOperationListener?
    ) {
        this.roomId = roomId
        this.roomType = roomType
        this.bizType = bizType
        redPackets.clear()
        // A null list leaves only the focused packet, if there is one.
        messages?.let { redPackets.addAll(it) }
        // The focused packet joins the list when the caller's list no longer holds it.
        if (message != null && redPackets.none { it.redPacketId == message.redPacketId }) {
            // Put at the front, so each of the caller's packets moves up one index.
            redPackets.add(0, message)
        }
        focusMessage = message
        operationListener = iRedPacketResultOperationListener
        // init reads the list and focus set above once the dialog builds its views.
        show(manager, tag)
    }

    override fun show(manager: FragmentManager?, tag: String?, templateId: Long) {
        if (manager == null) {
            return
        }
        // Records only the template. The packet list stays as earlier calls left it.
        focusTemplateId = templateId
        show(manager, tag)
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = LiveBaseDialogFragment.DialogParams()
        params.style = StyleIds.LiveCommonTransparentDialog
        params.gravity = Gravity.CENTER
        // The size is 300 by 420 dp, converted with the top activity's density.
        params.width = DensityUtils.dp2px(BaseApplication.getTopActivity(), 300f)
        params.height = DensityUtils.dp2px(BaseApplication.getTopActivity(), 420f)
        return params
    }

    override fun getLayoutId(): Int = 0

    override fun getLayout(): ViewGroup {
        val root = FrameLayout(requireContext())
        val list = RecyclerView(requireContext())
        list.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Pages keep their overflow (the grab animation draws past the card).
        list.clipChildren = false
        list.clipToPadding = false
        root.clipChildren = false
        root.addView(list)
        recyclerView = list
        return root
    }

    override fun init() {
        // Nothing to set up when getLayout has not built the list.
        val list = recyclerView ?: return
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        // Snaps each drag or fling to one whole page, so a settled scroll has a fully visible page
        // to report.
        PagerSnapHelper().attachToRecyclerView(list)
        adapter.iRedPacketResultOperationListener = operationListener
        adapter.redPackets = redPackets
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reported only when scrolling stops. If no page is fully visible the result
                    // is -1, which onPageShown ignores.
                    onPageShown((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1)
                }
            }
        })
        var position = 0
        val focus = focusMessage
        if (focus != null) {
            // A focused packet takes precedence over a template. An id or template that is not
            // found gives -1, which becomes the first page. For example, template 5 over packets
            // with templates 3, 5, 5 opens on index 1.
            position = redPackets.indexOfFirst { it.redPacketId == focus.redPacketId }.coerceAtLeast(0)
        } else if (focusTemplateId >= 0) {
            position = redPackets.indexOfFirst { it.templateId == focusTemplateId }.coerceAtLeast(0)
        }
        // An empty list scrolls nowhere and reports no page.
        if (redPackets.isNotEmpty()) {
            list.scrollToPosition(position)
            onPageShown(position)
        }
    }

    override fun load() {
    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // The parent keeps a weak reference to the dialog on screen, so its results reach this one.
        resultParent?.takeIf { !it.isParentDestroy() }?.attachNewDialog(this)
        operationListener?.onShow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // getOrNull covers a currentPosition still at -1, so the close event gets null when no
        // page was shown.
        traceDialogCloseClick(redPackets.getOrNull(currentPosition))
        operationListener?.onDismiss()
    }

    private fun onPageShown(position: Int) {
        // Ignores -1 and repeats of the current page, so each page change logs at most one show.
        if (position < 0 || position == currentPosition) {
            return
        }
        currentPosition = position
        redPackets.getOrNull(position)?.let { traceRedItemShow(it, if (it.isSuperRedPacket) "超级红包" else "普通红包") }
    }

    /**
     * Returns the first match by id, or -1 when the packet is not in the list.
     */
    private fun indexOf(redPacketId: Long): Int = redPackets.indexOfFirst { it.redPacketId == redPacketId }

    private fun messageOf(redPacketId: Long): IRedPacketMessage? = redPackets.firstOrNull { it.redPacketId == redPacketId }

    /** the page of the packet while it is laid out, else null (it binds from the message later) */
    private fun itemViewOf(redPacketId: Long): GrabRedPacketItemView? {
        val position = indexOf(redPacketId)
        if (position < 0) {
            return null
        }
        val view = recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as? GrabRedPacketItemView
        // A card that cannot update its UI is treated like one that is not laid out.
        return view?.takeIf { it.canUpdateUi() }
    }

    override fun getRedPacketWords(redPacketId: Long): String {
        // Empty when the packet is unknown or has no token.
        return messageOf(redPacketId)?.packetToken ?: ""
    }

    override fun appendNewRedPacketMessage(message: IRedPacketMessage) {
        // A duplicate id is dropped, so repeated pushes of one packet add a single page.
        if (indexOf(message.redPacketId) >= 0) {
            return
        }
        redPackets.add(message)
        // The new packet goes at the end, so the indexes of existing pages, including the one on
        // screen, do not change.
        adapter.notifyItemInserted(redPackets.size - 1)
    }

    override fun acquireRedPackSuccess(redPacketId: Long, model: RedPackModel?) {
        Logger.d("qmc_test13", "GrabRedPacketFragment acquireRedPackSuccess $redPacketId")
        val message = messageOf(redPacketId) ?: return
        if (model != null) {
            // The result is stored on the message even when no card is on screen. A null model
            // still reaches a card that is on screen.
            message.setRedPacketResultMode(model)
        }
        itemViewOf(redPacketId)?.acquireRedPackSuccess(model)
    }

    override fun updateCountdown(redPacketId: Long) {
        val message = messageOf(redPacketId) ?: return
        // The time shown comes from the message's countdownTime, so the message must be updated
        // before this is called.
        itemViewOf(redPacketId)?.updateCountdown(redPacketId, message.countdownTime)
    }

    override fun timedRedPacketGrabError(redPacketId: Long) {
        // Only a card on screen shows the error. Nothing is stored for a card that is not laid
        // out.
        itemViewOf(redPacketId)?.timedRedPacketGrabError()
    }

    override fun updateFollowView(redPacketId: Long, show: Boolean) {
        itemViewOf(redPacketId)?.updateFollowView(show)
    }

    override fun updatePacketTokenNotSend(redPacketId: Long) {
        val view = itemViewOf(redPacketId)
        if (view != null) {
            view.updatePacketTokenNotSend()
        } else {
            // With no card on screen, the token is marked as not sent on the message itself.
            messageOf(redPacketId)?.packetTokenStatus = false
        }
    }

    override fun updatePacketTokenSend(redPacketId: Long, redPacketWord: String) {
        val view = itemViewOf(redPacketId)
        if (view != null) {
            view.updatePacketTokenSend(redPacketWord)
        } else {
            // Marked as sent only when the word equals the packet's own non-null token. A
            // different word leaves the message unchanged.
            messageOf(redPacketId)?.takeIf { it.packetToken != null && it.packetToken == redPacketWord }
                ?.packetTokenStatus = true
        }
    }

    override fun updateWordRedPacketStatus(redPacketId: Long, model: WordRedPacketModel?) {
        // A null model has nothing to apply, so neither the card nor the message changes.
        if (model == null) {
            return
        }
        val view = itemViewOf(redPacketId)
        if (view != null) {
            view.updateWordRedPacketStatus(model)
        } else {
            messageOf(redPacketId)?.apply {
                banStatus = model.ban
                packetTokenStatus = model.packetTokenStatus
                banHintMsg = model.errorMsg
            }
        }
    }

    override fun updateOperateView() {
        val list = recyclerView ?: return
        // Walks only the cards currently attached to the list. Detached cards are not touched
        // here.
        for (i in 0 until list.childCount) {
            val child: View = list.getChildAt(i)
            if (child is GrabRedPacketItemView) {
                child.updateOperateView()
            }
        }
    }

    override fun attachRedPacketResultParent(resultParent: IRedPacketResultParent) {
        this.resultParent = resultParent
    }

    override fun onDestroyView() {
        // Cleared before the base teardown, so any later update finds no list and does nothing.
        recyclerView = null
        super.onDestroyView()
    }
}
