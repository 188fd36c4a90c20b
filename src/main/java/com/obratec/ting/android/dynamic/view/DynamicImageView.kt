/*
 * A layout that shows one image or video cover and sizes it to the picture's shape. It inflates
 * its child views once at construction. A URL set through setImageUrl or setVideoCover first gets
 * a default portrait size. When the bitmap arrives, the asynchronous callback picks the final
 * size, scale type and long-image label from the width-to-height ratio. The image view's URL tag
 * is the shared state that lets each callback drop results for a URL no longer shown.
 */
package com.obratec.ting.android.dynamic.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.res7.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import text.StringUtils

/**
 * 动态单图自定义View
 */
@Keep
class DynamicImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in initView during construction, so they are ready before any public method can run.
     */
    private lateinit var imageView: RoundImageView
    private lateinit var longImageLabel: TextView
    private lateinit var playIconView: ImageView

    /**
     * The dp sizes are converted to pixels once, when the companion is first initialized, using
     * the application context, so they stay fixed for the rest of the process.
     */
    companion object {
        // 固定尺寸（dp）
        private val FIXED_VERTICAL_WIDTH = DensityUtils.dp2px(BaseApplication.mAppInstance, 181)
        private val FIXED_VERTICAL_HEIGHT = DensityUtils.dp2px(BaseApplication.mAppInstance, 217)
        private val FIXED_HORIZONTAL_WIDTH = DensityUtils.dp2px(BaseApplication.mAppInstance, 232)
        private val FIXED_HORIZONTAL_HEIGHT = DensityUtils.dp2px(BaseApplication.mAppInstance, 131)

        // 视频封面默认尺寸（dp）
        private val VIDEO_COVER_HORIZONTAL_WIDTH = DensityUtils.dp2px(BaseApplication.mAppInstance, 240)
        private val VIDEO_COVER_HORIZONTAL_HEIGHT = DensityUtils.dp2px(BaseApplication.mAppInstance, 135)
        private val VIDEO_COVER_VERTICAL_WIDTH = DensityUtils.dp2px(BaseApplication.mAppInstance, 150)
        private val VIDEO_COVER_VERTICAL_HEIGHT = DensityUtils.dp2px(BaseApplication.mAppInstance, 200)

        // 比例阈值
        private const val RATIO_8_3 = 8f / 3f
        private const val RATIO_3_8 = 3f / 8f
        private const val RATIO_16_9 = 16f / 9f
        private const val RATIO_9_16 = 9f / 16f
        private const val RATIO_3_4 = 3f / 4f
        private const val RATIO_1_1 = 1.0f
    }

    /**
     * Runs after the ConstraintLayout constructor, so the inflated children exist before callers
     * touch the lateinit fields.
     */
    init {
        // 直接加载布局XML
        initView()
    }

    private fun initView() {
        // 直接inflate布局XML
        LayoutInflater.from(context).inflate(R.layout.live_layout_dynamic_single_image, this, true)

        imageView = findViewById(R.id.live_iv_dynamic_single_image)
        longImageLabel = findViewById(LiveViewIds.live_tv_dynamic_long_image_label)
        playIconView = findViewById(R.id.live_iv_dynamic_single_image_play)
    }

    /**
     * 设置图片
     * @param imageUrl 图片url
     */
    fun setImageUrl(imageUrl: String) {
        // The public overload always uses the picture sizing rules, never the video cover ones.
        setImageUrl(imageUrl, false)
    }

    /**
     * 获取ImageView（供外部使用）
     */
    fun getImageView(): ImageView {
        return imageView
    }

    /**
     * 设置点击监听（直接给ImageView设置）
     */
    fun setOnImageClickListener(listener: OnClickListener?) {
        // The listener goes on the inner image view, not on this layout, so taps on the label or
        // the padding area do not trigger it.
        imageView.setOnClickListener(listener)
    }

    /**
     * 设置视频封面（显示播放图标）
     */
    fun setVideoCover(coverUrl: String?) {
        // The public setImageUrl leaves this icon's visibility as it is, so it stays shown until
        // showPlayIcon(false) is called.
        showPlayIcon(true)
        setImageUrl(coverUrl ?: "", isVideoCover = true)
        // A blank cover makes setImageUrl return before it sets any size, so the portrait video
        // size is applied here instead.
        if (coverUrl == null || StringUtils.isBlank(coverUrl)) {
            applyVideoCoverLayout(true)
        }
    }

    /**
     * 显示/隐藏播放图标
     */
    fun showPlayIcon(show: Boolean) {
        playIconView.visibility = if (show) VISIBLE else GONE
    }

    /**
     * 设置图片（支持视频封面逻辑）
     * @param isVideoCover 是否为视频封面
     */
    private fun setImageUrl(imageUrl: String, isVideoCover: Boolean) {
        if (StringUtils.isBlank(imageUrl)) {
            // Clearing the tag makes every pending callback for an earlier URL fail the tag check
            // and do nothing.
            imageView.setTag(LiveViewIds.drabevan_image_url, null)
            imageView.setImageDrawable(null)
            // Only the label is reset here; the image view keeps its previous size.
            longImageLabel.visibility = GONE
            return
        }

        // Gives a placeholder size until the bitmap arrives. Animated images get no callback, so
        // they keep this size.
        setDefaultLayout()
        // Clears the old picture so it does not show while the new one loads.
        imageView.setImageDrawable(null)
        imageView.setTag(LiveViewIds.drabevan_image_url, imageUrl)

        if (ImageManager.isAnimatedImageUrl(imageUrl)) {
            ImageManager.getInstance(context).displayImageDefault(imageView, imageUrl, 0)
        } else {
            ImageManager.getInstance(context).downloadImageInternal(imageUrl, null, false,
                object : ImageManager.DisplayListener {
                    override fun onCompleteDisplay(url: String?, bitmap: Bitmap?) {
                        // Guards against a slow download. If another URL was set after this
                        // request started, the tag no longer matches and this result is dropped.
                        if (url != null && url == imageView.getTag(LiveViewIds.drabevan_image_url)) {
                            if (bitmap != null) {
                                val ratio = bitmap.width.toFloat() / bitmap.height
                                if (isVideoCover) {
                                    // A ratio of 1 or less counts as portrait, so square covers
                                    // get 150x200dp. A 1920x1080 cover (ratio ≈ 1.78) gets
                                    // 240x135dp.
                                    applyVideoCoverLayout(ratio <= 1f)
                                } else {
                                    adjustLayoutByAspectRatio(ratio)
                                }
                                imageView.setImageBitmap(bitmap)
                            } else {
                                if (isVideoCover) {
                                    applyVideoCoverLayout(true)
                                } else {
                                    setDefaultLayout()
                                }
                                imageView.setImageBitmap(bitmap)
                            }
                        }
                    }
                }, null, false)
        }
    }

    /**
     * 应用视频封面布局
     */
    private fun applyVideoCoverLayout(isVertical: Boolean) {
        // The cast works only when the image view's params are ConstraintLayout.LayoutParams, as
        // set by its parent in the inflated layout; otherwise it throws ClassCastException.
        val layoutParams = imageView.layoutParams as LayoutParams
        if (isVertical) {
            layoutParams.width = VIDEO_COVER_VERTICAL_WIDTH
            layoutParams.height = VIDEO_COVER_VERTICAL_HEIGHT
        } else {
            layoutParams.width = VIDEO_COVER_HORIZONTAL_WIDTH
            layoutParams.height = VIDEO_COVER_HORIZONTAL_HEIGHT
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Setting the params again makes the view lay itself out with the new size.
        imageView.layoutParams = layoutParams
        showLongImageLabel(false)
    }

    /**
     * 根据图片真实宽高自适应布局
     */
    private fun adjustLayoutByAspectRatio(aspectRatio: Float) {
        val layoutParams = imageView.layoutParams as LayoutParams

        // Every finite ratio falls into exactly one branch, going from the tallest shape to the
        // widest.
        when {
            // Very tall images, such as 300x1000 (ratio 0.3), are cropped into the portrait box
            // and marked with the long-image label.
            aspectRatio <= RATIO_3_8 -> {
                layoutParams.width = FIXED_VERTICAL_WIDTH
                layoutParams.height = FIXED_VERTICAL_HEIGHT
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                showLongImageLabel(true)
            }
            aspectRatio > RATIO_3_8 && aspectRatio < RATIO_9_16 -> {
                layoutParams.width = FIXED_VERTICAL_WIDTH
                layoutParams.height = FIXED_VERTICAL_HEIGHT
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                showLongImageLabel(false)
            }
            aspectRatio >= RATIO_9_16 && aspectRatio <= RATIO_3_4 -> {
                // The height stays fixed and the width follows the ratio. For a ratio of 0.7, the
                // size is about 152x217dp.
                layoutParams.width = (FIXED_VERTICAL_HEIGHT * aspectRatio).toInt()
                layoutParams.height = FIXED_VERTICAL_HEIGHT
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                showLongImageLabel(false)
            }
            aspectRatio > RATIO_3_4 && aspectRatio < RATIO_1_1 -> {
                layoutParams.width = FIXED_VERTICAL_WIDTH
                // The width stays fixed and the height follows the ratio. For a ratio of 0.9, the
                // size is about 181x201dp.
                layoutParams.height = (FIXED_VERTICAL_WIDTH / aspectRatio).toInt()
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                showLongImageLabel(false)
            }
            // This is exact float equality, so only truly square bitmaps such as 800x800 reach it.
            // Near-square ones go to the branches next to it.
            aspectRatio == RATIO_1_1 -> {
                layoutParams.width = FIXED_VERTICAL_WIDTH
                layoutParams.height = FIXED_VERTICAL_WIDTH
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                showLongImageLabel(false)
            }
            aspectRatio > RATIO_1_1 && aspectRatio <= RATIO_16_9 -> {
                layoutParams.width = FIXED_HORIZONTAL_WIDTH
                // For a ratio of 1.5, the size is 232x154dp. At exactly 16:9, the height is about
                // 130.5dp, which meets the fixed landscape height.
                layoutParams.height = (FIXED_HORIZONTAL_WIDTH / aspectRatio).toInt()
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                showLongImageLabel(false)
            }
            aspectRatio > RATIO_16_9 && aspectRatio < RATIO_8_3 -> {
                layoutParams.width = FIXED_HORIZONTAL_WIDTH
                layoutParams.height = FIXED_HORIZONTAL_HEIGHT
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                showLongImageLabel(false)
            }
            // Very wide images, such as 3000x1000 (ratio 3), are cropped to 232x131dp and get the
            // long-image label.
            aspectRatio >= RATIO_8_3 -> {
                layoutParams.width = FIXED_HORIZONTAL_WIDTH
                layoutParams.height = FIXED_HORIZONTAL_HEIGHT
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                showLongImageLabel(true)
            }
        }
        imageView.layoutParams = layoutParams
    }

    /**
     * 恢复默认布局
     */
    private fun setDefaultLayout() {
        // Matches the size and crop used for ratios between 3:8 and 9:16, so a tall image loads
        // with no visible resize.
        val layoutParams = imageView.layoutParams as LayoutParams
        layoutParams.width = FIXED_VERTICAL_WIDTH
        layoutParams.height = FIXED_VERTICAL_HEIGHT
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = layoutParams
        showLongImageLabel(false)
    }

    /**
     * 显示/隐藏长图标签
     */
    private fun showLongImageLabel(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden label takes no space in the constraint layout.
        longImageLabel.visibility = if (show) VISIBLE else GONE
    }

    /**
     * 直接加载图片
     */
    private fun loadImageWithProperScaleType(imageUrl: String) {
        ImageManager.getInstance(context).displayImageDefault(imageView, imageUrl, -1)
    }
}
