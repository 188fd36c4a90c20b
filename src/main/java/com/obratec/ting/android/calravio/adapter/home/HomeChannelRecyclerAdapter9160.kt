/*
 * Shows a horizontal strip of live channels, each with a name pill and, for the selected channel
 * only, an icon. setChannels fills the list, and onBindViewHolder draws each row through
 * bindChannelViews and stores the channel, holder and position as view tags. onClick reads those
 * tags back to move the selection and tell the OnChannelClickListener. Selection state lives in
 * each channel's select flag plus selectedChannel and selectedPosition, which the adapter keeps in
 * step. Static icons go through a weakly held bitmap cache and animated icons through a separate
 * loader, while an item decoration added on attach sets the spacing.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.support.rastermill.FrameSequenceDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources4.ColorResources
import app.resources4.DrawableIds
import app.resources4.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.calravio.adapter.home.web.WebTabRegistry
import com.obratec.ting.android.calravio.data.model.home.LiveChannel
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.util.arraymap.ArrayMap2
import java.lang.ref.WeakReference

class HomeChannelRecyclerAdapter9160 : RecyclerView.Adapter<HomeChannelRecyclerAdapter9160.Holder>(), View.OnClickListener {

    /**
     * The adapter's own list; setChannels clears it and copies the caller's items in rather than
     * keeping the caller's list.
     */
    private var liveChannels = arrayListOf<LiveChannel>()
    private var clickListener: OnChannelClickListener? = null
    private val dynamicIconLoader = ImageLoadHelper()

    private val itemWidth = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 50f)
    private val itemSpacing = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 4f)
    private val firstItemPadding = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 10f)

    // Static icons already loaded, weakly held and keyed by icon URL
    private val bitmapCache = ArrayMap2<String, WeakReference<Bitmap>>()

    /**
     * Set both from bound data whose select flag is true and from onClick, which compares against
     * it to tell a new pick from a repeat tap.
     */
    var selectedChannel: LiveChannel? = null

    /**
     * Row of selectedChannel, used by onClick to redraw the old row after the selection moves.
     */
    private var selectedPosition = 0

    /** Marks the channel at this position selected (the all-channels popup picks one). */
    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Set by onClick to the row it redraws; any later bind of a different row resets it to -1.
     */
    private var highlightPosition = -1

    private val normalNameColor = ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.drabevan_color_home_channel_name_color_normal)

    private val imageManager = ImageManager.getInstance(BaseApplication.getMyApplicationContext())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Inflation prefers the main activity as context, then the parent's context, then the
        // application context; with a null root the item gets no layout params from the parent.
        val itemView = when {
            BaseApplication.getMainActivity() != null -> View.inflate(BaseApplication.getMainActivity(), R.layout.livehome_item_channel_new, null)
            parent.context != null -> View.inflate(parent.context, R.layout.livehome_item_channel_new, null)
            else -> View.inflate(BaseApplication.getMyApplicationContext(), R.layout.livehome_item_channel_new, null)
        }
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Rows past the end of the list are blanked and lose their tags and click handling, so a
        // reused holder keeps no stale channel.
        if (position >= liveChannels.size) {
            holder.iconView?.setImageBitmap(null)
            holder.nameView?.text = ""
            holder.nameView?.background = null
            holder.itemView.setOnClickListener { }
            holder.itemView.setTag(LiveViewIds.framework_view_holder_data, null)
            holder.itemView.setTag(LiveViewIds.framework_view_holder, null)
            holder.itemView.setTag(LiveViewIds.framework_view_holder_position, null)
            return
        }
        val channel = liveChannels[position] ?: return
        holder.nameView?.text = channel.name
        bindChannelViews(holder, channel, position)
        // A bound channel whose flag is set becomes the selection, so the selection follows the
        // data after setChannels.
        if (channel.select) {
            selectedChannel = channel
            selectedPosition = position
        }
        // onClick needs all three tags and returns early when any is missing.
        holder.itemView.setTag(LiveViewIds.framework_view_holder_data, channel)
        holder.itemView.setTag(LiveViewIds.framework_view_holder, holder)
        holder.itemView.setTag(LiveViewIds.framework_view_holder_position, position)
        holder.itemView.setOnClickListener(this)
        if (position != highlightPosition) {
            highlightPosition = -1
        }
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        // Reads the tags left by onBindViewHolder and logs an exposure trace for the channel with
        // a 1-based position.
        val position = holder.itemView.getTag(LiveViewIds.framework_view_holder_position) as? Int
        val channel = holder.itemView.getTag(LiveViewIds.framework_view_holder_data) as? LiveChannel
        channel?.let {
            ZalviDorManager.TraceBuilder().setMetaId(55930).setServiceId("slipPage")
                .put("currPage", "liveAudio")
                .put("Item", it.name)
                .putAll(TraceProps.createSlipPageTraceProps(it.xmRequestId, it.id.toString()))
                .put("positionNew", position?.plus(1).toString())
                .createTrace()
        }
    }

    override fun onClick(view: View?) {
        val channel = view?.getTag(LiveViewIds.framework_view_holder_data) as LiveChannel? ?: return
        val holder = view.getTag(LiveViewIds.framework_view_holder) as Holder? ?: return
        val position = view.getTag(LiveViewIds.framework_view_holder_position) as Int? ?: return
        // For channels the web tab registry marks as H5 jumps, the click is only passed on and the
        // selection does not move.
        if (WebTabRegistry.isH5JumpEnabled(channel)) {
            clickListener?.onChannelClick(channel, position)
            return
        }
        // Example: with position 2 selected, a tap on position 5 clears channel 2's flag, redraws
        // row 2, rebinds row 5 directly through its holder as selected, stores 5 and traces
        // positionNew as "6".
        if (selectedChannel == null || channel != selectedChannel) {
            clickListener?.onChannelSelected(channel, position, false)
            selectedChannel?.select = false
            selectedChannel?.let {
                // Redraw the previously selected item
                highlightPosition = selectedPosition
                notifyItemChanged(highlightPosition)
            }
            channel.select = true
            bindChannelViews(holder, channel, position)
            selectedPosition = position
            selectedChannel = channel
            ZalviDorManager.TraceBuilder().click(55929).put("currPage", "liveAudio")
                .put("Item", channel.name)
                .putAll(TraceProps.createClickTraceProps(channel.xmRequestId))
                .put("positionNew", (selectedPosition + 1).toString())
                .createTrace()
        } else {
            // A tap on the channel that is already selected only reports clickSamePosition as
            // true.
            clickListener?.onChannelSelected(channel, position, true)
        }
    }

    override fun getItemCount(): Int = liveChannels.size

    var iconLoadEnabled: Boolean = true
        private set

    private fun bindChannelViews(holder: Holder, channel: LiveChannel?, position: Int) {
        if (channel == null) {
            holder.iconView?.setImageBitmap(null)
            holder.iconView?.setImageDrawable(null)
            return
        }
        // An icon is tried only when loading is enabled and the channel has either URL;
        // bindChannelIcon still clears it for unselected channels.
        val canLoadIcon = iconLoadEnabled && (!TextUtils.isEmpty(channel.dynamicIconUrl) || !TextUtils.isEmpty(channel.iconUrl))
        if (canLoadIcon) {
            bindChannelIcon(holder, channel, position)
        } else {
            holder.iconView?.setImageBitmap(null)
            holder.iconView?.setImageDrawable(null)
            holder.iconView?.setTag(LiveViewIds.framework_view_holder_data, null)
        }
        // Selected names are white (-0x1 is opaque white as an ARGB int) and bold on the selected
        // background; others use the normal color and typeface.
        if (channel.select) {
            holder.nameView?.setTextColor(-0x1)
            holder.nameView?.setTypeface(Typeface.DEFAULT_BOLD)
            holder.nameView?.setBackgroundResource(DrawableIds.live_bg_home_new_channel_select)
        } else {
            holder.nameView?.setBackgroundResource(DrawableIds.live_bg_home_new_channel)
            holder.nameView?.setTypeface(Typeface.DEFAULT)
            holder.nameView?.setTextColor(normalNameColor)
        }
    }

    private fun bindChannelIcon(holder: Holder, channel: LiveChannel, position: Int) {
        // Unselected rows stop any running frame-sequence animation and drop its callback before
        // clearing the image, so a recycled view does not keep animating.
        if (!channel.select) {
            (holder.iconView?.drawable as? FrameSequenceDrawable)?.run {
                stop()
                setCallback(null)
            }
            holder.iconView?.setImageBitmap(null)
            holder.iconView?.setImageDrawable(null)
            holder.iconView?.setTag(LiveViewIds.framework_view_holder_data, null)
            return
        }
        // Prefer the animated icon when one is set
        if (!TextUtils.isEmpty(channel.dynamicIconUrl)) {
            Logger.d("qmc_live", "home tab not dynamic display dynamicIconUrl " + channel.dynamicIconUrl)
            dynamicIconLoader.displayImage(holder.iconView, channel.dynamicIconUrl)
            return
        }
        // Otherwise static icon
        holder.iconView?.setTag(LiveViewIds.framework_view_holder_data, null)
        Logger.d("qmc_live", "home tab not dynamic display " + channel.name)
        Logger.d("qmc_live", "home tab not dynamic display " + channel.iconUrl)
        // A miss, including a collected bitmap, loads through the image manager, whose callback
        // stores the result; a hit sets the bitmap at once.
        val cachedBitmap = bitmapCache[channel.iconUrl]?.get()
        if (cachedBitmap == null) {
            imageManager.displayImageFitView(holder.iconView, channel.iconUrl, 0) { _, loadedBitmap ->
                cacheIconBitmap(channel, loadedBitmap)
            }
        } else {
            holder.iconView?.setImageBitmap(cachedBitmap)
        }
    }

    private fun cacheIconBitmap(channel: LiveChannel, bitmap: Bitmap?) {
        // A null bitmap from a failed load is not stored, so the next bind tries again.
        bitmap?.let { bitmapCache.put(channel.iconUrl, WeakReference(it)) }
    }

    fun setClickListener(listener: OnChannelClickListener?) {
        clickListener = listener
    }

    /**
     * A null list keeps the current channels; with notify false the caller must tell the
     * RecyclerView about the change.
     */
    fun setChannels(channels: List<LiveChannel>?, notify: Boolean) {
        channels?.let {
            liveChannels.clear()
            liveChannels.addAll(it)
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Same effect as selectPosition.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(LiveViewIds.live_home_channel_new_name)
        val iconView: ImageView? = itemView.findViewById(LiveViewIds.live_home_channel_new_icon)
        /**
         * Turning off clipping on the item root lets its children draw past the item bounds; the
         * root must be a ViewGroup or the cast throws.
         */
        init {
            (itemView as ViewGroup).run {
                clipChildren = false
                clipToPadding = false
            }
        }
    }
    /**
     * onChannelClick gets taps on H5-jump channels; onChannelSelected gets all other taps, with
     * clickSamePosition true when the tapped channel was already the selection.
     */
    interface OnChannelClickListener {
        fun onChannelClick(category: LiveChannel?, position: Int)
        fun onChannelSelected(category: LiveChannel?, position: Int, clickSamePosition: Boolean)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // The first item gets a wider left inset
                if (iconLoadEnabled && pos == 0) {
                    outRect.set(firstItemPadding, 0, itemSpacing, 0)
                } else {
                    // Example: item 0 gets 10dp left and 4dp right, item 1 gets 4dp on each side,
                    // so neighbours sit 8dp apart.
                    outRect.set(itemSpacing, 0, itemSpacing, 0)
                }
            }
        })
    }
}
