/*
 * Feeds a list of gift receivers, one row per GiftReceiverItem, and highlights the row whose uid
 * equals selectedUid. getView inflates or recycles a row through ViewHolder, binds the avatar and
 * name, and attaches a click handler that goes through onItemClick. That handler drops debounced
 * repeat taps and taps on the current user. It then tells the registered ReceiverClickListener
 * whether the tapped row is already the selected one or a new choice.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.multireceiver

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import login.UserInfoManager

import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache

import app.stats2.ClickDebouncer
import app.toast.ToastManager2

import app.resources2.DrawableIds
import app.resources2.ViewIds

/**
 * 礼物接收者选择列表的适配器
 */
class SelectReceiverAdapter(
    private val context: Context?,
    private var items: List<GiftReceiverItem>,
    private var selectedUid: Long
) : BaseAdapter() {
    private var clickListener: ReceiverClickListener? = null

    /**
     * Callbacks for row taps; which one fires depends only on whether the tapped uid equals
     * selectedUid.
     */
    interface ReceiverClickListener {
        fun onReceiverClick(item: GiftReceiverItem)
        fun onSelectedReceiverClick()
    }

    fun setClickListener(clickListener: ReceiverClickListener) {
        this.clickListener = clickListener
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * The uid doubles as the row id, so items sharing a uid also share an id and would all be
     * highlighted together.
     */
    override fun getItemId(position: Int): Long = items[position].uid

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view = if (convertView == null) {
            LayoutInflater.from(context).inflate(R.layout.live_select_receiver_item, parent, false).apply {
                holder = ViewHolder().apply {
                    avatarView = findViewById(ViewIds.live_user_on_mic_avatar)
                    nameView = findViewById(ViewIds.live_user_on_mic_name)
                }
                tag = holder
            }
        } else {
            // A recycled row always carries the ViewHolder that the inflate branch above stored in
            // its tag.
            holder = convertView.tag as ViewHolder
            convertView
        }

        val item = items[position]
        ChatUserAvatarCache.self().displayImage(holder.avatarView, item.uid, -1)
        // A null nickname falls back to a fixed label.
        holder.nameView.text = item.nickname ?: "主播"
        if (items[position].uid == selectedUid) {
            view.setBackgroundResource(DrawableIds.live_select_receiver_item_selected_bg)
        } else {
            view.setBackgroundResource(DrawableIds.live_select_receiver_item_normal_bg)
        }

        // The listener is replaced on every bind, so a recycled row reports the item at its
        // current position and not the one it showed before.
        view.setOnClickListener {
            onItemClick(item, this, it)
        }
        return view
    }

    companion object {
        private fun onItemClick(item: GiftReceiverItem, adapter: SelectReceiverAdapter, view: View) {
            if (!ClickDebouncer.getInstance().onClick(view))
                return

            // This check runs before either listener callback, so the current user can never be
            // picked from this list; with no listener set, the remaining branches do nothing.
            if (item.uid == UserInfoManager.getUid2()) {
                ToastManager2.showBasic("礼物不能送给自己")
                return
            }

            if (item.uid == adapter.selectedUid) {
                adapter.clickListener?.onSelectedReceiverClick()
            } else {
                adapter.clickListener?.onReceiverClick(item)
            }
        }
    }

    private class ViewHolder {
        lateinit var avatarView: RoundImageView
        lateinit var nameView: TextView
    }
}
