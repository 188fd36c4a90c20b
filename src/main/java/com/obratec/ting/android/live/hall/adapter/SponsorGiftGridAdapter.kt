/*
 * Supplies the gift cells of a grid: each gift in the list gets an inflated cell whose Holder
 * keeps its views, loads its cover image and repaints its selected look. getView reuses a cell's
 * Holder through the view tag, or builds a new cell with createItemView, which records the cell in
 * itemViews and then calls notifyIfReady. A selection request made through bindSelectionListener
 * before every gift has a cell is stored in mode and selectionListener and replayed once the cell
 * count reaches getCount. All holders share selectedHolder, so selecting one holder unselects the
 * one selected before it.
 */
package com.obratec.ting.android.live.hall.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.BaseHolderAdapter
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.gift.panel.view.ContentGridView
import com.obratec.ting.android.live.common.lib.utils.DrawableLruCache
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.hall.R
import app.stats2.DensityUtils
import app.resources7.LiveViewIds

/**
 * The given list is stored without copying and read by index in getCount, getItem and getView, and
 * init also appends its entries to panelItems.
 */
@Suppress("DEPRECATION")
internal class SponsorGiftGridAdapter(context: Context, giftList: List<GiftInfoCombine.GiftInfo>) : BaseHolderAdapter() {
    private val gifts: List<GiftInfoCombine.GiftInfo>
    private var inflater: LayoutInflater
    private var imageManager: ImageManager
    private fun getLayoutId(): Int {
        return R.layout.liveent_item_sponsor_setting_gift
    }

    /**
     * Holder that was selected last; Holder.setSelected reads it to unselect the previous choice
     * and then replaces it.
     */
    private var selectedHolder: Holder? = null
    /**
     * While there are fewer cells than gifts, including when there are none, the position and
     * callback are stored and delivered later by notifyIfReady. Otherwise the callback runs at
     * once with the holder at that position. Example: with 6 gifts and 4 cells made, the request
     * waits until the sixth cell is created.
     */
    override fun bindSelectionListener(position: Int, callback: BaseHolderAdapter.HolderSelectListener?) {
        if (this.itemViews.size == 0 || this.itemViews.size < getCount()) {
            this.mode = position
            this.selectionListener = callback
            return
        }
        callback?.onHolderSelected(getHolder(position))
    }

    override fun getCount(): Int {
        return gifts.size
    }

    override fun getItem(position: Int): Any {
        return gifts[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val giftinfo = gifts[position]
        // A recycled view carries its Holder in its tag, which createItemView sets, while a view
        // that has not been made yet gets a new Holder built for this gift.
        var holder: Holder = if (convertView == null) {
            Holder(giftinfo)
        } else {
            convertView.tag as Holder
        }
        // A null convertView inflates a new cell, and that cell counts toward the readiness check
        // in notifyIfReady.
        val view = convertView ?: createItemView(holder)
        // While a ContentGridView reports isMeasured, the cell is returned unbound, so no image
        // load or text update runs in that pass.
        if (parent is ContentGridView && parent.isMeasured) {
            return view
        }
        holder.getBgView()?.isSelected = giftinfo.isSelected
        holder.bind(giftinfo)
        holder.getNameView()?.text = giftinfo.name
        // Selected cells get an opaque price color and unselected cells the same color at lower
        // alpha. setSelected uses the same pair.
        val color: Int = Color.parseColor(if (giftinfo.isSelected) "#ffdffff0" else "#99DFFFF0")
        holder.getPriceView()?.text = giftinfo.priceString
        holder.getPriceView()?.setTextColor(color)
        holder.getUnitView()?.setTextColor(color)
        return view
    }

    /**
     * Keeps one cell's views, which createItemView supplies; every view field may be null, so each
     * use is null-safe.
     */
    inner class Holder(giftInfo: BaseItem): BaseHolderAdapter.ItemHolder(giftInfo) {
        private var iconView: ImageView? = null

        private var nameView: TextView? = null
        private var priceView: TextView? = null
        private var unitView: TextView? = null
        private var bgView: View? = null

        private fun setCoverDrawable(holder: Holder, drawable: Drawable?) {
            holder.iconView?.setImageDrawable(drawable)
        }

        /**
         * Runs after ImageManager loads the cover. If the icon view then shows a
         * FrameSequenceDrawable, that drawable is cached under webpCoverPath so a later bind can
         * reuse it without a new load. The url and bitmap arguments are not read.
         */
        private fun onWebpLoaded(holder: Holder, giftInfo: GiftInfoCombine.GiftInfo, url: String?, bitmap: Bitmap?) {
            val drawable: Drawable? = if (holder.iconView != null) {
                holder.iconView?.drawable
            } else {
                null
            }
            if (drawable is FrameSequenceDrawable) {
                DrawableLruCache.putDrawable(giftInfo.webpCoverPath, drawable)
            }
        }

        /**
         * Updates the background and text colors. On selection it also unselects the previous
         * holder, passes this holder's image view to listener, and records this holder in
         * selectedHolder. Unselecting only changes the look and leaves selectedHolder unchanged.
         */
        override fun setSelected(select: Boolean, sendType: Int, clickItem: Boolean) {
            bgView?.isSelected = select
            val color: Int = Color.parseColor(if (select) "#ffdffff0" else "#99DFFFF0")
            priceView?.setTextColor(color)
            unitView?.setTextColor(color)
            if (select) {
                // Comparing with this stops a re-select of the same holder from unselecting
                // itself.
                if ((selectedHolder != null) && (selectedHolder != this)) {
                    selectedHolder?.setSelected(false, sendType, clickItem)
                }
                listener?.onItemImageReady(this@SponsorGiftGridAdapter, getItem4(), iconView)
                selectedHolder = this
            }
        }

        /**
         * Picks the icon source in this order: the animated cover from webpCoverPath, then the
         * static coverPath, then a fixed remote image.
         */
        fun bind(giftInfo: GiftInfoCombine.GiftInfo) {
            if (!giftInfo.webpCoverPath.isNullOrBlank()) {
                // A cached animated drawable is reused: a selected gift plays it, and an
                // unselected gift shows it stopped.
                val drawable = DrawableLruCache.getDrawable(giftInfo.webpCoverPath)
                val needSelect = giftInfo.isSelected
                if (drawable is FrameSequenceDrawable) {
                    if (needSelect) {
                        // The cached bitmap is shown first. The animated drawable is started and
                        // then set on the view in a later post to its message queue.
                        val bitmap = AnimatedImageLoader.loadCachedBitmap(giftInfo.webpCoverPath, drawable)
                        iconView?.setImageBitmap(bitmap)
                        drawable.start()
                        iconView?.post { setCoverDrawable(this, drawable) }

                    } else {
                        drawable.stop()
                        iconView?.setImageDrawable(drawable)

                    }
                } else {
                    // With no cached animated drawable, the loader displays the cover with
                    // needSelect passed through, and onWebpLoaded caches the drawable that
                    // results.
                    imageManager.displayImageFitViewNoFade(iconView, giftInfo.webpCoverPath, 0, needSelect, { s, bitmap -> onWebpLoaded(this, giftInfo, s, bitmap) })
                }
            } else if (giftInfo.coverPath.isNotEmpty()) {
                imageManager.displayImageSimple(iconView, giftInfo.coverPath, 0, false)
            } else {
                // Used when a gift has neither a webp cover path nor a static cover path.
                LiveRemoteResource.displayUrl(iconView, "https://images.example/storages/4567-livehwstorageprod/13/4C/IArY95cOfYEdAADl3AQoSi7-.webp")
            }
        }

        fun getBgView(): View? {
            return bgView
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun getPriceView(): TextView? {
            return priceView
        }

        fun getUnitView(): TextView? {
            return unitView
        }

        fun setBgView(view: View?) {
            bgView = view
        }

        fun setIconView(view: ImageView?) {
            iconView = view
        }

        fun setNameView(view: TextView?) {
            nameView = view
        }

        fun setPriceView(view: TextView?) {
            priceView = view
        }

        fun setUnitView(view: TextView?) {
            unitView = view
        }

    }

    /**
     * Replays a stored selection once a cell exists for every gift. The stored callback gets the
     * holder at the stored position, and then both values are reset so the callback fires only
     * once. Does nothing when no request is waiting.
     */
    private fun notifyIfReady() {
        if (this.itemViews.size >= getCount()) {
            this.selectionListener?.let {
                it.onHolderSelected(getHolder(this.mode))
                this.selectionListener = null
                this.mode = 0
            }
        }
    }

    private fun createItemView(holder: Holder): View {
        // The view is inflated without a parent, so its layout params are set by hand below.
        val inflate = inflater.inflate(getLayoutId(), null)
        holder.setBgView(inflate.findViewById(LiveViewIds.live_ent_sponsor_gift_bg))
        holder.setIconView(inflate.findViewById(LiveViewIds.live_ent_sponsor_gift))
        holder.setNameView(inflate.findViewById(LiveViewIds.live_ent_sponsor_gift_name))
        holder.setPriceView(inflate.findViewById(LiveViewIds.live_ent_sponsor_gift_price))
        holder.setUnitView(inflate.findViewById(LiveViewIds.live_ent_sponsor_gift_price_unit))

        // Fixes each cell at 80 by 100 dp, converted to pixels.
        inflate.layoutParams = AbsListView.LayoutParams(DensityUtils.dp2px(BaseApplication.mAppInstance, 80), DensityUtils.dp2px(BaseApplication.mAppInstance, 100))
        // The tag lets getView get this Holder back when the view is recycled.
        inflate.tag = holder
        // Each new cell is counted in itemViews before notifyIfReady compares that count with
        // getCount.
        this.itemViews.add(inflate)
        notifyIfReady()
        return inflate
    }

    init {
        this.gifts = giftList
        this.panelItems.addAll(this.gifts)
        this.imageManager = ImageManager.getInstance(context)
        this.inflater = LayoutInflater.from(context)
        this.context = context
    }
}
