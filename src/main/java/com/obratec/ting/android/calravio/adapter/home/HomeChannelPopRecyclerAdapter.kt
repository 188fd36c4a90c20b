/*
 * Binds a list of LiveChannel items to rows that show a name and an optional icon, and keeps one
 * selected channel across clicks. Both onBindViewHolder and onClick go through bindChannelViews,
 * which sets the selected or normal text style and calls loadIcon. loadIcon shows an icon only for
 * the selected channel, either as an animated FrameSequenceDrawable played by ImageLoadCallback or
 * as a static bitmap from a weak cache keyed by icon URL. Bound holders are kept by position in
 * holderCache, so a click can restyle the old selection directly and uses notifyItemChanged when
 * that holder is gone.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources4.ColorResources
import app.resources4.DrawableIds
import app.resources4.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.calravio.adapter.home.web.WebTabRegistry
import com.obratec.ting.android.calravio.data.model.home.LiveChannel
import com.obratec.ting.android.xmutil.Logger
import java.lang.ref.WeakReference
import app.util.arraymap.ArrayMap2

/**
 * 直播首页 频道弹层 适配器
 *
 * 1. 绑定时兼容已处于选中状态的频道[LiveChannel.select]
 * 2. 图标支持动态(gif)和静态加载
 */
class HomeChannelPopRecyclerAdapter : RecyclerView.Adapter<HomeChannelPopRecyclerAdapter.Holder>(), View.OnClickListener {
    private val iconSizePx = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 50f)
    /**
     * Used only by the item decoration: 4dp goes on both sides of each item, which puts 8dp
     * between neighbours.
     */
    private val itemSpacing = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 4f)
    private val edgePadding = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 10f)
    private val normalTextColor = ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.drabevan_color_home_channel_name_color_normal)
    /**
     * Filled only by static icon loads and keyed by channel.iconUrl; an entry whose bitmap has
     * been collected returns null and the icon is loaded again.
     */
    private val bitmapCache: ArrayMap2<String, WeakReference<Bitmap>> = ArrayMap2()

    private var channels = ArrayList<LiveChannel>()
    private var selectedChannel: LiveChannel? = null
    /**
     * onClick sets it to the old selected position, and the next bind of any other position sets
     * it back to -1.
     */
    private var pendingPosition = -1 //等待刷新的位置,-1无效
    private var listener: HomeChannelRecyclerAdapter9160.OnChannelClickListener? = null
    /**
     * Starts at 0 and is updated both by clicks and by binding an item whose select flag is
     * already set.
     */
    private var selectedPosition = 0

    /**
     * Maps an adapter position to the holder last bound there; a bind to the same position
     * replaces the old entry, and detaching a view from the window removes it.
     */
    private var holderCache: ArrayMap2<Int, Holder> = ArrayMap2()

    private var enableIcons = true
    private val imageManager = ImageManager.getInstance(BaseApplication.getMyApplicationContext())

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // When icons are enabled the first item gets 10dp on the left instead of 4dp. For example,
        // position 0 gets left 10dp and right 4dp, and every other item gets 4dp on both sides. A
        // position of -1 for a view not yet placed counts as a non-first item.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (getEnableIcons() && position == 0) {
                    outRect.set(edgePadding, 0, itemSpacing, 0)
                } else {
                    outRect.set(itemSpacing, 0, itemSpacing, 0)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // 频道
        val channel = v?.getTag(LiveViewIds.framework_view_holder_data) as LiveChannel?
        // view holder
        val holder = v?.getTag(LiveViewIds.framework_view_holder) as Holder?
        // 数据位置
        val position = v?.getTag(LiveViewIds.framework_view_holder_position) as Int?
        if (null == channel || null == holder || null == position) {
            // The tags are set in onBindViewHolder; rows whose tags were cleared, or are missing,
            // stop here.
            return
        }
        if (WebTabRegistry.isH5JumpEnabled(channel)) {
            // Channels that jump to H5 only report onChannelClick and leave the current selection
            // unchanged.
            listener?.onChannelClick(channel, position)
            return
        }
        // 判断点击的是否选中频道
        // 刷新
        if (null != selectedChannel && channel == selectedChannel) {
            // Clicking the channel that is already selected reports true (refresh) and changes no
            // state.
            listener?.onChannelSelected(channel, position, true)
            return
        }
        // 回调
        listener?.onChannelSelected(channel, position, false)
        // Example: channel 2 is selected and channel 5 is clicked. Channel 2 gets select=false and
        // is restyled through its cached holder, or through notifyItemChanged(2) if that holder is
        // gone. Then channel 5 is marked selected and restyled, and selectedPosition becomes 5.
        selectedChannel?.also {
            it.select = false
            pendingPosition = selectedPosition
            //刷新
            val cachedHolder = holderCache[pendingPosition]
            if (cachedHolder != null) {
                bindChannelViews(cachedHolder, selectedChannel, selectedPosition)
            } else {
                notifyItemChanged(selectedPosition)
            }
        }
        // 新的选中
        channel.select = true
        bindChannelViews(holder, channel, position)
        selectedPosition = position
        selectedChannel = channel
    }

    private fun loadIcon(holder: Holder, channel: LiveChannel) {
        // Unselected channels show no icon; any running animation is stopped before the drawable
        // is cleared.
        if (!channel.select) {
            (holder.getIconView()?.drawable as? FrameSequenceDrawable)?.stop()
            holder.getIconView()?.setImageBitmap(null)
            holder.getIconView()?.setImageDrawable(null)
            return
        }
        ToastUtil.showDebug("displayIcon ${channel.name}" )
        // A non-empty dynamicIconUrl takes priority over iconUrl; the animation starts in
        // ImageLoadCallback once display completes.
        if (!TextUtils.isEmpty(channel.dynamicIconUrl)) {
            Logger.d("qmc_live", "home tab gif display")
            imageManager.displayImageFitViewFlag(holder.getIconView(), channel.dynamicIconUrl, 0, ImageLoadCallback(holder), false)
        } else {
            Logger.d("qmc_live", "home tab not dynamic display")
            val cachedBitmap = bitmapCache[channel.iconUrl]?.get()
            // On a cache hit the loader is skipped and the stored bitmap is set directly.
            if (cachedBitmap == null) {
                imageManager.displayImageFitView(holder.getIconView(), channel.iconUrl, 0) { url, bitmap ->
                    cacheBitmap(this, channel, url, bitmap)
                }
            } else {
                holder.getIconView()?.setImageBitmap(cachedBitmap)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dropping the cached holders means a later click never restyles a holder that belonged to
        // the detached list.
        holderCache.clear()
    }

    /**
     * 是否使用图标
     * 默认使用
     */
    fun getEnableIcons(): Boolean {
        return enableIcons
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Clears the row and nulls its tags, so neither listener can act on it.
        if (position >= channels.size) {
            holder.getIconView()?.setImageBitmap(null)
            holder.getNameView()?.text = ""
            holder.getNameView()?.background = null
            holder.itemView.setOnClickListener { ignoreClick(it) }
            holder.itemView.setTag(LiveViewIds.framework_view_holder_data, null)
            holder.itemView.setTag(LiveViewIds.framework_view_holder, null)
            holder.itemView.setTag(LiveViewIds.framework_view_holder_position, null)
            return
        }
        // 查找数据项
        val item = channels[position] ?: return
        // 设置文字
        holder.getNameView()?.text = item.name
        // 图标
        bindChannelViews(holder, item, position)
        // 是否选中
        if (item.select) {
            selectedChannel = item
            selectedPosition = position
        }
        // 点击
        holder.itemView.setTag(LiveViewIds.framework_view_holder_data, item)
        holder.itemView.setTag(LiveViewIds.framework_view_holder, holder)
        holder.itemView.setTag(LiveViewIds.framework_view_holder_position, position)
        holder.itemView.setOnClickListener(this)

        if (position != pendingPosition) {
            pendingPosition = -1
        }
        // Lets onClick restyle the previous selection without a full rebind.
        holderCache.put(position, holder)
    }

    companion object {

        private fun ignoreClick(it: View) {
        }

        private fun cacheBitmap(adapter: HomeChannelPopRecyclerAdapter, channel: LiveChannel, url: String?, bitmap: Bitmap?) {
            // A failed load with no bitmap leaves the cache unchanged; the entry is stored under
            // channel.iconUrl whatever the url argument is.
            bitmap?: return
            adapter.bitmapCache.put(channel.iconUrl, WeakReference(bitmap))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 容器界面
        val view: View = View.inflate(BaseApplication.getMainActivity(), R.layout.livehome_item_channel_new, null)
        return Holder(view)
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.itemView.getTag(LiveViewIds.framework_view_holder_position)
        val channel = holder.itemView.getTag(LiveViewIds.framework_view_holder_data)
        if (position is Int && channel is LiveChannel) {
        }
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.itemView.getTag(LiveViewIds.framework_view_holder_position) as Int?
        position?: return
        // Once a row leaves the window, a later selection change for that position goes through
        // notifyItemChanged and not through direct restyling.
        val holder = holderCache.remove(position)
    }

    fun setListener(listener: HomeChannelRecyclerAdapter9160.OnChannelClickListener?) {
        this.listener = listener
    }

    /**
     * 设置频道数据
     *
     * @param newList      新的列表数据
     * @param ensureUpdate true强制刷新 否则仅修改adapter内的list
     */
    fun setChannels(newList: List<LiveChannel>?, ensureUpdate: Boolean) {
        // 不能修改adapter外部的list
        newList?.also {
            // The items are copied into the adapter's own list, so the caller's list is never
            // changed; a null list keeps the current items.
            this.channels.clear()
            this.channels.addAll(it)
        }
        // Without ensureUpdate nothing is notified, so shown rows keep their old data until
        // something else rebinds them.
        if (ensureUpdate) {
            holderCache.clear()
            this.notifyDataSetChanged()
        }
    }

    /**
     * 设置是否使用图标
     */
    fun setEnableIcons(enableIcons: Boolean) {
        // Nothing is rebound here; the new value applies to later binds and to the next layout of
        // the item decoration.
        this.enableIcons = enableIcons
    }

    /**
     * Either view may be null if the layout lacks its id, so every caller uses safe calls.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView? = itemView.findViewById(LiveViewIds.live_home_channel_new_name)
        private val iconView: ImageView? = itemView.findViewById(LiveViewIds.live_home_channel_new_icon)

        fun getIconView(): ImageView? {
            return iconView
        }

        fun getNameView(): TextView? {
            return nameView
        }


        init {
            //必须设置不裁剪
            (itemView as ViewGroup).also {
                it.clipChildren = false
                it.clipToPadding = false
            }
        }
    }

    class ImageLoadCallback(private val holder: Holder) : ImageManager.GifLoadedListener {
        override fun onGifLoaded(drawable: FrameSequenceDrawable) {
        }

        /**
         * Only an animated result gets fit-center scaling and is started with loop behaviour 1; a
         * static bitmap is left as displayed.
         */
        override fun onCompleteDisplay(url: String?, bitmap: Bitmap?) {
            // 加载完成后单次播放gif
            val drawable = holder.getIconView()?.drawable
            if (drawable is FrameSequenceDrawable) {
                drawable.setLoopBehavior(1)
                drawable.setScaleType(ImageView.ScaleType.FIT_CENTER)
                drawable.start()
            }
        }

    }

    /**
     * A null item only clears the icon and leaves the text style as it was.
     */
    private fun bindChannelViews(holder: Holder, item: LiveChannel?, position: Int) {
        if (item == null) {
            holder.getIconView()?.setImageBitmap(null)
            holder.getIconView()?.setImageDrawable(null)
            return
        }
        // An icon is attempted only when icons are enabled and at least one URL is non-empty;
        // loadIcon then shows it only if the item is selected.
        if (enableIcons && (!TextUtils.isEmpty(item.dynamicIconUrl) || !TextUtils.isEmpty(item.iconUrl))) {
            loadIcon(holder, item)
        } else {
            holder.getIconView()?.setImageBitmap(null)
            holder.getIconView()?.setImageDrawable(null)
        }
        //利用数据刷新view
        //选中:粗体+白色字体
        if (item.select) {
            holder.getNameView()?.setTextColor(Color.WHITE)
            holder.getNameView()?.typeface = Typeface.DEFAULT_BOLD
            // 背景
            holder.getNameView()?.setBackgroundResource(DrawableIds.live_bg_home_new_channel_select)
        } else {
            holder.getNameView()?.setBackgroundResource(DrawableIds.live_bg_home_new_channel)
            holder.getNameView()?.typeface = Typeface.DEFAULT
            holder.getNameView()?.setTextColor(normalTextColor)
        }
    }

}
