/*
 * Shows a list of gifts with name, diamond worth and cover, marks one as selected and reports it
 * through OnSelectListener. The selection lives only in selectedPosition. A click moves it and
 * notifies the old and new rows so both rebind. The callback fires from onBindViewHolder whenever
 * the selected row binds: on first layout, after each click and when that row is rebound during
 * scrolling. A listener set after the first layout misses the initial selection.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.utils.ViewUtils

import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils

class LiveIntimacyAdapter(
    private val context: Context,
    private val dataList: List<GiftInfoCombine.GiftInfo>
) : RecyclerView.Adapter<LiveIntimacyAdapter.LiveIntimacyViewHolder>() {
    /**
     * Starts at 0, so the first gift is selected without a click. With an empty list no row binds
     * and no callback is made.
     */
    private var selectedPosition = 0

    interface OnSelectListener {
        fun onGiftSelected(giftItem: GiftInfoCombine.GiftInfo)
    }

    class LiveIntimacyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The lookups are nullable and used with safe calls, so a layout lacking one of these ids
         * just skips that part of the binding.
         */
        val nameTv: TextView? = itemView.findViewById(ViewIds.live_tv_gift_name)
        val descTv: TextView? = itemView.findViewById(ViewIds.live_tv_desc)
        val giftIv: ImageView? = itemView.findViewById(ViewIds.live_iv_gift)
        val chooseStatusIv: ImageView? = itemView.findViewById(ViewIds.live_bg_choose_status)
        val itemRoot: ConstraintLayout? = itemView.findViewById(ViewIds.live_item_root)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    private var onSelectListener: OnSelectListener? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LiveIntimacyViewHolder, position: Int) {
        holder.nameTv?.setText(dataList[position].name)
        // toInt drops any fractional part of the worth before the 钻石 suffix is added.
        holder.descTv?.setText(dataList[position].xiDiamondWorth.toInt().toString() + "钻石")
        var coverUrl = dataList[position].webpCoverPath

        // The WebP cover is preferred. TextUtils.isEmpty also catches null, so a missing or blank
        // WebP path falls back to coverPath.
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = dataList[position].coverPath
        }

        ImageManager.getInstance(context)
            .displayImageDefault(holder.giftIv, coverUrl, DrawableIds.live_common_ic_gift_default)

        val isSelect = position == selectedPosition

        ViewUtils.setViewsVisibleOrInvisible(isSelect, holder.chooseStatusIv)

        // The background is rebuilt on every bind, so a recycled holder never keeps the selected
        // fill. The selected row's white fill has alpha 1A, against 0f for the rest.
        holder.itemRoot?.setBackground(
            ViewUtils.createSolidDrawable(
                Color.parseColor(if (isSelect) "#1AFFFFFF" else "#0fFFFFFF"),
                DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), 4f)
            )
        )

        if (isSelect) {
            onSelectListener?.onGiftSelected(dataList[position])
        }

        holder.itemRoot?.setOnClickListener {
            // bindingAdapterPosition is read at click time rather than using the captured
            // position, which can be stale after items move. Clicking the row that is already
            // selected notifies it twice and fires the callback again.
            val lastPostiotn = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(lastPostiotn)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveIntimacyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_intimacy_item_gift, parent, false)
        return LiveIntimacyViewHolder(view)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnSelectListener(select: OnSelectListener) {
        onSelectListener = select
    }

    companion object
}
