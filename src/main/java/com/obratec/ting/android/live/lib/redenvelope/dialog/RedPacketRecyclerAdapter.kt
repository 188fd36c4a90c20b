/*
 * Shows each IRedPacketMessage in redPackets as a full-size GrabRedPacketItemView. Callers assign
 * redPackets and the operation listener. Binding copies the message at that position and the
 * current listener into the item view. A listener assigned later therefore reaches a view only
 * when it is bound again.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import com.obratec.ting.android.xmutil.Logger

class RedPacketRecyclerAdapter : RecyclerView.Adapter<RedPacketRecyclerAdapterViewHolder?>() {

    /**
     * 红包业务方的监听回调
     */
    var iRedPacketResultOperationListener: IRedPacketResultOperationListener? = null

    /**
     * The setter only stores the list and logs. It does not notify the adapter, so callers must
     * refresh it themselves after assigning.
     */
    var redPackets: List<IRedPacketMessage>? = null
        set(value) {
            field = value
            Logger.d("qmc_test13", "RedPacketRecyclerAdapter redPackets")
        }

    /**
     * Each item fills its parent in both dimensions and disables child and padding clipping, so
     * item content may draw outside the item bounds.
     */
    private fun createDefaultRedPacketItemViewHolder(parent: ViewGroup): RedPacketRecyclerAdapterViewHolder {
        val context: Context = parent.context
        val view: GrabRedPacketItemView = GrabRedPacketItemView(context)
        view.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        view.clipChildren = false
        view.clipToPadding = false
        val holder = RedPacketRecyclerAdapterViewHolder(view)
        return holder
    }

    override fun getItemCount(): Int {
        // A null list shows no items.
        return redPackets?.size ?: 0
    }

    /**
     * Always returns 1; the redPacketType read has no effect, so every item gets the same view
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        val message = redPackets?.getOrNull(position)
        message?.redPacketType
        return 1
    }

    /**
     * Out-of-range positions give a null message through getOrNull instead of throwing.
     */
    override fun onBindViewHolder(holder: RedPacketRecyclerAdapterViewHolder, position: Int) {
        if (holder.itemView is GrabRedPacketItemView) {
            val grabRedPacketItemView: GrabRedPacketItemView = holder.itemView as GrabRedPacketItemView
            grabRedPacketItemView.mRedPacketMessage = redPackets?.getOrNull(position)
        }
        if (holder.itemView is GrabRedPacketItemView) {
            val grabRedPacketItemView: GrabRedPacketItemView = holder.itemView as GrabRedPacketItemView
            grabRedPacketItemView.mIRedPacketResultOperationListener = iRedPacketResultOperationListener
        }
    }

    /**
     * Both branches build the same view; with type 1 from getItemViewType the else branch is the
     * one taken.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPacketRecyclerAdapterViewHolder {
        return when (viewType) {
            0 -> {
                createDefaultRedPacketItemViewHolder(parent)
            }
            else -> {
                createDefaultRedPacketItemViewHolder(parent)
            }
        }
    }
}
