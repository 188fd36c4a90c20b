/*
 * Shows a horizontal set of share posters in a RecyclerView, with three layouts: a normal poster,
 * a custom poster with a downloaded background image, and a direct-share card. getItemViewType
 * picks the layout from each item's class and bizType, createPosterHolder inflates it, and each
 * holder sizes itself from itemWidth and ratio when it is built. The bind methods fill in images,
 * text and a QR code. Normal posters need ShareManager's poster color, so positions bound before
 * that color exists are remembered and rebound later by refreshPendingItems. Call setItemWidth
 * before holders are created, because each holder reads itemWidth only when it is constructed.
 */
package com.obratec.ting.android.host.share.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import app.stats2.DensityUtils as DensityUtil
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.share.manager.ShareManager
import com.obratec.ting.android.host.share.helper.ShareWindowHelper
import com.obratec.ting.android.host.share.model.SharePosterModel
import com.obratec.ting.android.host.share.model.ShareSrcInfo
import com.obratec.ting.android.host.util.QrCodeUtil
import com.obratec.ting.android.host.util.common.TimeUtil
import com.obratec.ting.android.host.util.ColorUtil
import com.obratec.ting.android.host.util.view.TextViewUtil
import com.obratec.ting.android.zalvidor.adapter.TraceRecyclerAdapter

/**
 * Items are kept in items, which holds ShareSrcInfo for direct-share cards and SharePosterModel
 * for posters; any other item gets an empty holder that is never bound.
 */
class SharePosterAdapter: TraceRecyclerAdapter() {
    /**
     * Base holder for every view type; the plain instance wraps a bare View for unknown types.
     */
    open inner class PosterHolder(item: View): RecyclerView.ViewHolder(item) {
        /**
         * The type T is inferred from the property it is assigned to, so each lazy view below
         * states its own class.
         */
        fun <T: View>findView(id: Int): T {
            return itemView.findViewById(id)
        }
    }

    /**
     * The views are found lazily, without locking, so they must be used on the main thread; the
     * first read runs findViewById.
     */
    inner class NormalPosterHolder(item: View, itemWidth: Int=0): PosterHolder(item) {

        val contentBg: FrameLayout by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_share_content_bg) }

        val content: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_share_content) }

        val info: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_share_info) }

        val cover: ImageView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_iv_cover) }

        val avatar: ImageView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_iv_avatar) }

        val nickname: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_nickname) }

        val trackTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_track_title) }

        val albumTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_album_title) }

        val playCount: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_play_count) }

        val duration: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_duration) }

        val qrCode: ImageView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_iv_qr_code) }

        /**
         * A width of 0 keeps the sizes from the layout file. For example, with itemWidth 300,
         * height = 300 / 0.7439353 ≈ 403.26, which truncates to 403.
         */
        init {
            if (itemWidth != 0) {
                val height = (itemWidth / ratio).toInt()
                content.layoutParams?.let {
                    // Only a FrameLayout parent's params are changed; any other params type leaves
                    // the layout size unchanged.
                    if (it is FrameLayout.LayoutParams) {
                        it.width = itemWidth
                        it.height = height
                        content.layoutParams = it
                    }
                }
            }
        }

    }

    inner class CustomPosterHolder(item: View, itemWidth: Int=0): PosterHolder(item) {

        val contentBg: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_share_content_bg) }

        val background: ImageView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_iv_background) }

        val content: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_share_content) }

        val infoBg: ImageView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_iv_info_bg) }

        val avatar: ImageView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_iv_avatar) }

        val nickname: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_nickname) }

        val shareContent: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_share_content) }

        val albumTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_album_title) }

        val qrCode: ImageView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_iv_qr_code) }

        /**
         * Only the width of the outer background is set; its height comes from the layout. The
         * inner content is scaled from the same numbers. With itemWidth 300 and height 403, the
         * content is 265 wide (300 × 0.884) and 361 high (403 × 0.896).
         */
        init {
            if (itemWidth != 0) {
                val height = (itemWidth / ratio).toInt()
                contentBg.layoutParams?.let {
                    if (it is FrameLayout.LayoutParams) {
                        it.width = itemWidth
                        contentBg.layoutParams = it
                    }
                }

                content.layoutParams?.let {
                    if (it is ConstraintLayout.LayoutParams) {
                        it.width = (itemWidth * 0.884f).toInt()
                        it.height = (height * 0.896f).toInt()
                        content.layoutParams = it
                    }
                }
            }
        }

    }

    /**
     * Here the whole itemView is resized, not a child, so the params checked are the
     * RecyclerView's own.
     */
    inner class DirectlyShareHolder(item: View, itemWidth: Int=0): PosterHolder(item) {
        val cover: ImageView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_iv_cover) }
        val trackTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_track_title) }
        val albumTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { findView(R.id.host_tv_album_title) }

        init {
            if (itemWidth != 0) {
                val height = (itemWidth / ratio).toInt()
                itemView.layoutParams?.let {
                    if (it is RecyclerView.LayoutParams) {
                        it.width = itemWidth
                        it.height = height
                        itemView.layoutParams = it
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast always succeeds, because createPosterHolder returns a PosterHolder in every
        // branch.
        bindPosterHolder(holder as PosterHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        // Goes straight to createPosterHolder; the !! fails if parent is null.
        return createPosterHolder(parent!!, viewType)
    }

    private fun getAppContext(): Context {
        return MainApplication.getMyApplicationContext()
    }

    /**
     * The view-type codes must stay distinct; viewTypeNone (-1) falls to the else branch of
     * createPosterHolder.
     */
    private var viewTypeNormal: Int = 0
    /**
     * Width in pixels that new holders size themselves to; 0 means use the layout's own sizes.
     */
    private var itemWidth: Int = 0
    private val viewTypeNone: Int = -1
    private val viewTypeCustom = 1
    private val viewTypeDirectly = 2

    /**
     * Width divided by this gives the poster height.
     */
    private val ratio = 0.7439353f

    private val items = mutableListOf<Any>()
    /**
     * Positions bound while the poster color was still 0. The same position can be added more than
     * once.
     */
    private val pendingPositions = mutableListOf<Int>()

    fun createPosterHolder(parent: ViewGroup, viewType: Int): PosterHolder {
        return when (viewType) {
            viewTypeNormal -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.host_layout_share_poster_normal, parent, false)
                NormalPosterHolder(itemView, itemWidth)
            }
            viewTypeCustom -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.host_layout_share_poster_custom, parent, false)
                CustomPosterHolder(itemView, itemWidth)
            }
            viewTypeDirectly -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.host_layout_share_poster_directly, parent, false)
                DirectlyShareHolder(itemView, itemWidth)
            }
            else -> {
                // Unknown types get an empty View with no layout, so nothing shows for them.
                PosterHolder(View(parent.context))
            }
        }
    }

    override fun getItem(position: Int): Any? {
        // Out-of-range positions give null, which the bind methods treat as "skip binding".
        return if (position in items.indices) {
            items[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ShareSrcInfo -> viewTypeDirectly
            is SharePosterModel -> {
                // Only "poster" and "c_poster" have layouts; any other bizType maps to
                // viewTypeNone.
                if (item.bizType == "poster") {
                    viewTypeNormal
                } else if (item.bizType == "c_poster") {
                    viewTypeCustom
                } else {
                    viewTypeNone
                }
            }
            else -> {
                viewTypeNone
            }
        }
    }

    /**
     * A null list, or one holding only nulls, is ignored and the previous items stay. Otherwise
     * nulls are dropped. No notify call is made here, so the RecyclerView sees the new items only
     * after the caller notifies or rebinds it.
     */
    fun setItems(list: MutableList<out Any?>?) {
        if ((list?.filter { it != null }?.size ?: 0) == 0) {
            return
        }
        items.clear()
        list?.forEach { if (it != null) items.add(it) }
    }

    fun bindPosterHolder(holder: PosterHolder, position: Int) {
        // Empty holders of unknown type match no branch and stay blank.
        when (holder) {
            is NormalPosterHolder -> bindNormalHolder(holder, position)
            is CustomPosterHolder -> bindCustomHolder(holder, position)
            is DirectlyShareHolder -> bindDirectlyHolder(holder, position)
        }
    }

    private fun bindNormalHolder(holder: NormalPosterHolder, position: Int) {
        val posterColor = ShareManager.getPosterColor()
        // A color of 0 means ShareManager has no poster color yet.
        val posterColorNull = posterColor == 0
        if (posterColorNull) { //还没有海报颜色，记录位置，之后由 refreshPendingItems 刷新
            // The position is recorded before the item is checked. Text and images are still bound
            // now; only the parts that need the color wait for refreshPendingItems.
            pendingPositions.add(position)
        }
        val itemData = getItem(position) as? SharePosterModel ?: return
        if (!posterColorNull) {
            holder.contentBg.setBackgroundColor(posterColor)
            val lightPosterColor = ColorUtil.adjustColor(posterColor, 0.4f, 0.4f)
            // mutate() gives this view its own drawable state, so the tint does not carry over to
            // other views that use the same drawable.
            holder.info.background?.mutate()?.colorFilter = PorterDuffColorFilter(lightPosterColor, PorterDuff.Mode.SRC_IN)
            // The QR code uses the lighter color as its background. No image is set when the URL
            // is empty.
            createTextBitmap(itemData.url, lightPosterColor, false)?.run {
                holder.qrCode.setImageBitmap(this)
            }
        }
        ImageManager.from(getAppContext()).displayImage(holder.cover, itemData.picUrl, R.drawable.host_default_album, 93, 93)
        ImageManager.from(getAppContext()).displayImage(holder.avatar, ShareWindowHelper.getAvatarUrl(), R.drawable.host_common_default_avatar_gray, 20, 20)
        TextViewUtil.setText(holder.nickname, ShareWindowHelper.getNickname())
        TextViewUtil.setText(holder.trackTitle, itemData.title)
        TextViewUtil.setText(holder.albumTitle, "所属专辑: ${itemData.subTitle}")
        TextViewUtil.setText(holder.playCount, "${itemData.countString}次播放")
        TextViewUtil.setText(holder.duration, "时长${TimeUtil.formatDuration(itemData.duration)}")
    }

    private fun bindCustomHolder(holder: CustomPosterHolder, position: Int) {
        val itemData = getItem(position) as? SharePosterModel ?: return
        // The download finishes later through the callback, so the background is swapped after
        // this method returns.
        ImageManager.from(getAppContext()).downloadBitmap(itemData.picUrl) { s, bitmap ->
            updateCustomBackground(holder, s, bitmap)
        }
        ImageManager.from(getAppContext()).displayImage(holder.avatar, ShareWindowHelper.getAvatarUrl(), R.drawable.host_common_default_avatar_gray, 20, 20)
        TextViewUtil.setText(holder.nickname, ShareWindowHelper.getNickname())
        TextViewUtil.setText(holder.shareContent, itemData.content)
        TextViewUtil.setText(holder.albumTitle, "所属专辑: ${itemData.subTitle}")
        // Custom posters use a fixed background color and the dark foreground, so they do not wait
        // for the poster color.
        createTextBitmap(itemData.url, -779, true)?.run {
            holder.qrCode.setImageBitmap(this)
        }
    }

    /**
     * 更新自定义海报的背景图
     */
    private fun updateCustomBackground(holder: CustomPosterHolder, s: String?, bitmap: Bitmap?) {
        // On a null bitmap, the layout's default backgrounds are kept. On success, the three
        // layered backgrounds are cleared so the image shows through them.
        bitmap?.run {
            holder.contentBg.background = null
            holder.content.background = null
            holder.infoBg.background = null
            holder.background.setImageBitmap(this)
        }
    }

    private fun bindDirectlyHolder(holder: DirectlyShareHolder, position: Int) {
        // Direct-share cards need a ShareSrcInfo; any other item leaves the holder as it is.
        val itemData = getItem(position) as? ShareSrcInfo ?: return
        ImageManager.from(getAppContext()).displayImage(holder.cover, itemData.coverPath, R.drawable.host_default_album, 83, 83)
        TextViewUtil.setText(holder.trackTitle, itemData.title)
        TextViewUtil.setText(holder.albumTitle, itemData.subTitle)
    }

    private fun createTextBitmap(text: String?, bgColor: Int, darkThem: Boolean): Bitmap? {
        // Empty or null text returns null, and callers then skip setting the QR image.
        if (text.isNullOrEmpty()) {
            return null
        }
        val color = if (darkThem) {
            -0x1000000
        } else {
            -0x33000001

        }
        // The QR code is a 46dp square, drawn with the chosen foreground color on bgColor.
        return QrCodeUtil.createQrCode(text, DensityUtil.dp2px(BaseApplication.mAppInstance, 46f), DensityUtil.dp2px(BaseApplication.mAppInstance, 46f), 0, null, color, bgColor, 5, 0)

    }

    /**
     * Only holders created after this call use the new width; existing holders keep their size.
     */
    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    /**
     * 刷新绑定时还没有海报颜色的item
     */
    fun refreshPendingItems() {
        // Each notifyItemChanged triggers bindNormalHolder again. If the color is still 0 then,
        // the position is recorded again after the clear below.
        pendingPositions.forEach {
            notifyItemChanged(it)
        }
        pendingPositions.clear()
    }


}
