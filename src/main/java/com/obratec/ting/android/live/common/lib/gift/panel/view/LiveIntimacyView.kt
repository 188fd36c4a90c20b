/*
 * Shows intimacy gifts in a horizontal RecyclerView. The adapter is built around the same list
 * instance held in gifts, so setData refills that list in place and then notifies the adapter.
 * Selections reported by the adapter are forwarded to the listener set through
 * setLiveIntimacyGiftSelectItem; if none is set, they are dropped.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.LiveIntimacyAdapter
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import app.resources2.ViewIds

class LiveIntimacyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {


    private var recyclerView: RecyclerView? = null
    private var adapter: LiveIntimacyAdapter? = null
    /**
     * Changed only in place, because the adapter holds this same instance.
     */
    private val gifts = arrayListOf<GiftInfoCombine.GiftInfo>()
    private var selectListener: GiftSelectListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_intimacy_layout, this)
        recyclerView = view.findViewById(ViewIds.live_intimacy_rv)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapter = LiveIntimacyAdapter(context, gifts)
        recyclerView?.adapter = adapter
        // selectListener is read when a selection happens, so the listener can be set at any time
        // after construction.
        adapter?.setOnSelectListener(object : LiveIntimacyAdapter.OnSelectListener {
            override fun onGiftSelected(giftInfo: GiftInfoCombine.GiftInfo) {
                selectListener?.onGiftSelected(giftInfo)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<GiftInfoCombine.GiftInfo>) {
        // Clearing first means passing an empty list empties the row.
        gifts.clear()
        gifts.addAll(data)
        // Redraws the whole list, with no item-level change events.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setLiveIntimacyGiftSelectItem(selectItem: GiftSelectListener) {
        selectListener = selectItem
    }

    interface GiftSelectListener {
        fun onGiftSelected(giftInfo: GiftInfoCombine.GiftInfo)
    }
}
