/*
 * Renders one feed entry's text, voice area and pictures in a vertical LinearLayout built from an
 * inflated layout. bindListItem is the entry point. It stores the item and shows or hides the
 * expandable text. It then resets the picture area and shows either a video cover in the
 * single-image view or hands thumbnail URLs to setImages, which picks between that single view and
 * a grid. Click handlers are installed once during construction and read the stored item at tap
 * time, so taps always resolve against the most recently bound item. Before any bind, they fall
 * back to getImages, which reads back whatever the views currently show.
 */
package com.obratec.ting.android.dynamic.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout

import androidx.annotation.Keep

import app.stats2.DensityUtils
import app.dynamic.time.DynamicTimeFormatter
import app.live.res7.LiveViewIds
import app.ui.util.EmotionUtil

import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.adapter.DynamicImageAdapter
import com.obratec.ting.android.dynamic.model.DynamicNode
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.socialModule.view.ExpandableTextView
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.xmutil.Logger

/**
 * 动态内容View
 * 负责展示动态的文字、语音和图片内容
 */
@Keep
class DynamicContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the tapped index, the URL chosen for it and the whole URL list as resolved at tap
     * time.
     */
    interface ImageClickListener {
        fun onImageClick(position: Int, imageUrl: String, imageUrls: List<String>)
    }

    // 内容控件
    private lateinit var contentTv: ExpandableTextView
    private lateinit var voiceView: DynamicVoiceView
    private lateinit var singleImageView: DynamicImageView
    private lateinit var gridView: GridView

    // Adapter
    private lateinit var imageAdapter: DynamicImageAdapter

    // 监听器
    private var onImageClickListener: ImageClickListener? = null
    private var onMoreImagesClickListener: (() -> Unit)? = null
    private var onVideoClickListener: ((DynamicNode.VideoNode) -> Unit)? = null
    /**
     * Last item passed to bindListItem; null until the first bind, which makes both click handlers
     * fall back to getImages.
     */
    private var boundListItem: LamiaDynamicListItem? = null

    // 配置
    private var maxGridImages = 6

    /**
     * Every lateinit field is assigned inside initView, so running it from init guarantees they
     * exist before any public method is called.
     */
    init {
        initView()
    }

    /**
     * 寻找控件并初始化监听逻辑
     */
    private fun initView() {
        orientation = VERTICAL

        // 核心加载自定义视觉骨架
        LayoutInflater.from(context).inflate(R.layout.live_layout_dynamic_content, this, true)

        // findViewById 原生接管
        contentTv = findViewById(LiveViewIds.live_dynamic_content_tv)
        // These lookups succeed because the layout was inflated with attachToRoot true, which
        // makes its children direct descendants of this view.
        voiceView = findViewById(LiveViewIds.live_dynamic_voice_view)
        singleImageView = findViewById(LiveViewIds.live_dynamic_single_image_view)
        gridView = findViewById(LiveViewIds.live_gv_dynamic_images)

        // Adapter
        imageAdapter = DynamicImageAdapter(context)
        gridView.adapter = imageAdapter
        // Taps reach this view through the adapter's onItemClick and onMoreClick callbacks rather
        // than through GridView item selection.
        gridView.isClickable = false
        gridView.isFocusable = false

        // 处理监听
        setupGridViewListener()
        setupSingleImageListener()
    }

    private fun setupGridViewListener() {
        // The URL list is resolved when the tap happens, from the bound item's origin pictures or
        // else from getImages. If position 5 is tapped and only 3 URLs exist, getOrNull returns
        // null, so the first URL opens while 5 is still passed as the position. An empty list
        // triggers no callback.
        imageAdapter.onItemClick = { position ->
            // 这里处理点击大图
            // 获取当前的所有可用大图链接数组以和当前的点击数组索引数对应起来
            val allUrls = boundListItem?.let { DynamicTimeFormatter.getOriginPictureUrls(it) } ?: getImages()
            val initUrl = allUrls.getOrNull(position) ?: allUrls.firstOrNull()

            if (initUrl != null) {
                Logger.d(
                    "mc_dynamic",
                    "click initUrl $initUrl"
                )
                Logger.d("mc_dynamic", "click allUrls $allUrls")
                onImageClickListener?.onImageClick(
                    position,
                    initUrl,
                    allUrls
                )
            }
        }
        imageAdapter.onMoreClick = {
            onMoreImagesClickListener?.invoke()
        }
    }

    private fun setupSingleImageListener() {
        // Only the first video on the bound item counts, and when present it takes priority so the
        // image listener is not called. Otherwise the viewer opens at index 0, and nothing fires
        // when the list is empty.
        singleImageView.setOnImageClickListener {
            // 从列表数据中判断如果携带了 VideoNode，则触发单视频独立点击
            val videoNode = boundListItem?.videos?.firstOrNull()
            if (videoNode != null) {
                onVideoClickListener?.invoke(videoNode)
            } else {
                val allUrls = boundListItem?.let { DynamicTimeFormatter.getOriginPictureUrls(it) } ?: getImages()
                if (allUrls.isNotEmpty()) {
                    onImageClickListener?.onImageClick(
                        0,
                        allUrls[0],
                        allUrls
                    )
                }
            }
        }
    }

    /**
     * 将外部单一列表对象解剖并分发到各类 View 上 (单图/多图/视频/文本)
     */
    fun bindListItem(item: LamiaDynamicListItem, expandState: Int = 0, maxGridImages: Int = 6) {
        // Stored first so click handlers that fire later see this item.
        this.boundListItem = item
        this.maxGridImages = maxGridImages

        // 提取文本并清洗排版高亮
        val text = DynamicTimeFormatter.getTextOrEmpty(item)
        if (text.isEmpty()) {
            contentTv.gone()
        } else {
            contentTv.showView()
            val spanText: SpannableString = EmotionUtil.getInstance()
                .toSpannableEmotions(text)
            // Deferred with post so contentTv.width is read after a layout pass instead of at bind
            // time, when it may still be zero.
            contentTv.post {
                contentTv.setExpandableText(spanText, contentTv.width, expandState)
            }
        }

        // 下面处理附加的视觉载体: 图片或视频拦截
        clearImages()
        // clearImages resets the single view's URL, play icon and grid before new content is
        // applied. It also resets maxGridImages to 6; setImages sets the field again on the
        // picture path, but on the video path it stays 6.
        val videoNode = item.videos?.firstOrNull()
        if (videoNode != null) {
            bindVideoCover(videoNode.firstFramePic)
        } else {
            setImages(
                DynamicTimeFormatter.getThumbnailPictureUrls(item).toMutableList(),
                maxGridImages
            )
        }
    }

    /**
     * 显示视频封面
     */
    private fun bindVideoCover(coverPic: String?) {
        // The grid is hidden so only the cover is shown; setVideoCover supplies the image.
        singleImageView.visibility = View.VISIBLE
        gridView.visibility = View.GONE
        singleImageView.setVideoCover(coverPic)
    }

    /**
     * Returns the picture area to its empty state: both views hidden, no URL, no play icon, empty
     * adapter.
     */
    fun clearImages() {
        maxGridImages = 6
        singleImageView.visibility = View.GONE
        singleImageView.setImageUrl("")
        singleImageView.showPlayIcon(false)
        imageAdapter.setImages(emptyList(), 6)
        gridView.visibility = View.GONE
    }

    /**
     * Visible views are checked in order, single view first. Its URL comes from a tag on the inner
     * image view, and a missing, non-string or blank tag yields an empty list. The grid yields the
     * adapter's imageUrls, and if both are hidden the result is empty.
     */
    fun getImages(): List<String> {
        return when {
            singleImageView.visibility == View.VISIBLE -> {
                val tag = singleImageView.getImageView().getTag(LiveViewIds.drabevan_image_url)
                val url = tag as? String
                if (url != null && !url.isBlank()) {
                    listOf(url)
                } else {
                    emptyList()
                }
            }
            gridView.visibility == View.VISIBLE -> {
                imageAdapter.imageUrls
            }
            else -> emptyList()
        }
    }

    fun hasImages(): Boolean {
        // True whenever the single view is visible, including for a video cover, or whenever the
        // adapter holds images even if the grid is hidden.
        return singleImageView.visibility == View.VISIBLE || imageAdapter.hasImages()
    }

    fun setImages(imageUrls: List<String>, maxGridImages: Int = 6) {
        this.maxGridImages = maxGridImages
        if (imageUrls.isEmpty()) {
            singleImageView.visibility = View.GONE
            gridView.visibility = View.GONE
        } else if (imageUrls.size == 1) {
            singleImageView.visibility = View.VISIBLE
            gridView.visibility = View.GONE
            singleImageView.setImageUrl(imageUrls[0])
        } else {
            singleImageView.visibility = View.GONE
            gridView.visibility = View.VISIBLE

            // 保证九宫格两列card宽度一致
            val limitedCount = if (maxGridImages >= imageUrls.size) imageUrls.size else maxGridImages
            val targetCols = if (limitedCount == 2 || limitedCount == 4) 2 else 3
            gridView.numColumns = targetCols
            adjustGridViewForConsistentImageSize(limitedCount)
            Logger.d(
                "mc_dynamic",
                "display imageUrls $imageUrls"
            )
            imageAdapter.setImages(imageUrls, maxGridImages)
        }
    }

    /**
     * For 2 or 4 cells, the grid is narrowed so each cell keeps the width it would have in a
     * 3-column grid. For example, with a measured width of 1000px and 4dp equal to 12px, itemWidth
     * is (1000 − 24) / 3 = 325 and the grid width becomes 674. Params of any type other than
     * LinearLayout.LayoutParams are left untouched.
     */
    private fun adjustGridViewForConsistentImageSize(itemCount: Int) {
        val params = gridView.layoutParams
        if (params is LinearLayout.LayoutParams) {
            if (itemCount == 2 || itemCount == 4) {
                val viewWidth = measuredWidth
                // Before the first measure, the method re-posts itself and retries after the next
                // layout, leaving params unchanged for now.
                if (viewWidth <= 0) {
                    // 尚未测量时等布局完成后重新计算
                    post { adjustGridViewForConsistentImageSize(itemCount) }
                    return
                }
                val itemWidth = (viewWidth - DensityUtils.dp2px(BaseApplication.mAppInstance, 4) * 2) / 3
                params.apply {
                    width = itemWidth * 2 + DensityUtils.dp2px(BaseApplication.mAppInstance, 4) * 2
                    gravity = Gravity.START
                }
            } else {
                // Any other count restores a full-width, centred grid.
                params.apply {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    gravity = Gravity.CENTER
                }
            }
            // Assigning the params back is what applies the new width and gravity.
            gridView.layoutParams = params
        }
    }

    fun setOnImageClickListener(listener: ImageClickListener) {
        onImageClickListener = listener
    }

    fun setOnMoreImagesClickListener(listener: (() -> Unit)?) {
        onMoreImagesClickListener = listener
    }

    /**
     * 设置整个块进行点击（除了图片、多图、视频等内部拦截外）
     */
    fun setOnOutsideImagesClickListener(listener: (() -> Unit)?) {
        // A non-null listener is attached to the text and voice areas only; the picture views keep
        // their own handlers. Passing null detaches both and makes the voice view non-clickable.
        if (listener != null) {
            contentTv.setOnTextClickListener(object : ExpandableTextView.Callback {
                override fun onTextClick() {
                    listener()
                }
            })
            voiceView.setOnClickListener { listener() }
            voiceView.isClickable = true
        } else {
            contentTv.setOnTextClickListener(null)
            voiceView.setOnClickListener(null)
            voiceView.isClickable = false
        }
    }

    /**
     * Read when the single view is tapped while the bound item has a video.
     */
    fun setOnVideoClickListener(listener: ((DynamicNode.VideoNode) -> Unit)?) {
        onVideoClickListener = listener
    }
}
