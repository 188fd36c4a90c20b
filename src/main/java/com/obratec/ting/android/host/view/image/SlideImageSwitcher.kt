/*
 * An ImageSwitcher that slides between images from a URL list every 2000 ms, preloading the next
 * one in the background. setImageUrls shows the first URL directly and starts preloading.
 * startAutoSwitch then posts a runnable whose showNextImage swaps in the preloaded bitmap, starts
 * the next preload and reposts itself. Set the URLs before calling startAutoSwitch, because it
 * posts the loop only if more than one URL is present at that moment. Attach/detach and visibility
 * changes pause the loop and resume it only when they were what stopped it.
 */
package com.obratec.ting.android.host.view.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.DrawableIds

/**
 * 带滑动切换效果的图片切换控件
 */
class SlideImageSwitcher(context: Context?, attrs: AttributeSet?) :
    ImageSwitcher(context, attrs) {
    private var imageUrls: MutableList<String>? = null
    private var currentIndex = 0
    private var pendingBitmap: Bitmap? = null

    // 加载失败的次数
    private var failCount = 0
    private var running = false
    private var pausedByVisibility = false
    private var pausedByWindow = false
    /**
     * One shared Runnable instance, so removeCallbacks can cancel what postDelayed queued.
     */
    private val switchRunnable = Runnable { runFromTask(this) }

    /**
     * 创建滑入动画
     */
    private fun createSlideInAnimation(): Animation {
        // Moves from 1.03 parent widths to the right back to 0, so the incoming image enters from
        // just past the right edge while the outgoing one leaves the same distance to the left.
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1.03f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        ).apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * 创建滑出动画
     */
    private fun createSlideOutAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, -1.03f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        ).apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * 显示下一张图片
     */
    private fun showNextImage() {
        // Without a ready bitmap nothing switches and no new preload starts, so the current image
        // stays; the repost still happens, so the next tick checks again.
        pendingBitmap?.let {
            setImageDrawable(BitmapDrawable(resources, it))
            pendingBitmap = null
            failCount = 0
            // 显示当前预加载图片的同时，进行下一张图片的预加载
            loadCurrentImage()
        }
        postDelayed(switchRunnable, 2000L)
    }

    /**
     * 配置视图工厂和滑动动画
     */
    private fun setupFactoryAndAnimations() {
        // setFactory makes the switcher create its two child views at once, so setImageDrawable
        // and currentView have an ImageView to work on from construction on.
        setFactory { createImageView(this) }
        outAnimation = createSlideOutAnimation()
        inAnimation = createSlideInAnimation()
    }

    /**
     * 获取高度值
     */
    private fun getHeightOrParamsHeight(): Int {
        // Falls back to the layout params before layout; MATCH_PARENT and WRAP_CONTENT there are
        // negative and fail the > 0 check in callers.
        val actualHeight = height
        if (actualHeight > 0) {
            return actualHeight
        } else {
            layoutParams?.let {
                return it.height
            }
        }
        return 0
    }

    /**
     * 获取宽度值
     */
    private fun getWidthOrParamsWidth(): Int {
        val actualWidth = width
        if (actualWidth > 0) {
            return actualWidth
        } else {
            layoutParams?.let {
                return it.width
            }
        }
        return 0
    }

    private companion object {
        private fun createImageView(switcher: SlideImageSwitcher): View {
            return ImageView(switcher.context).apply {
                // Each child fills the switcher, crops its image to fill it and shows the default
                // album image until a bitmap arrives.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // 添加默认图片资源
                setImageResource(DrawableIds.host_default_album)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        private fun runFromTask(switcher: SlideImageSwitcher) {
            switcher.showNextImage()
        }
    }

    /**
     * 加载当前要展示的图片，尝试进行预加载，在展示时不进行下载
     */
    private fun loadCurrentImage() {
        val list = imageUrls ?: return
        if (list.isEmpty() || list.size == 1) return
        // 已经累积加载失败的数量，那就不需要再进行
        if (failCount >= list.size) return
        (++currentIndex).let {
            if (it > list.size) {
                currentIndex = 0
            }
            val loadUrl = currentIndex
            val url = imageUrls?.getOrNull(loadUrl)
            // An empty URL or a null bitmap counts as a failure and recurses to the next index;
            // once failCount reaches the list size, the early return above ends the chain.
            if (!url.isNullOrEmpty()) {
                val options = ImageManager.DisplayOptions()
                val widthOrParamsWidth = getWidthOrParamsWidth()
                val heightOrParamsHeight = getHeightOrParamsHeight()
                if (widthOrParamsWidth > 0 && heightOrParamsHeight > 0) {
                    options.width = widthOrParamsWidth
                    options.height = heightOrParamsHeight
                }
                // The callback checks that currentIndex still equals the requested index, so a
                // result from an older request neither fills pendingBitmap nor triggers a retry.
                ImageManager.getInstance(context)
                    .downloadImageWithOptions(
                        url,
                        options
                    ) { path: String?, bitmap: Bitmap? ->
                        if (loadUrl == currentIndex) {
                            if (bitmap != null) {
                                pendingBitmap = bitmap
                            } else {
                                // 加载图片失败
                                failCount++
                                loadCurrentImage()
                            }
                        }
                    }
            } else {
                failCount++
                loadCurrentImage()
            }
        }
    }

    fun startAutoSwitch() {
        val currentImageUrls: List<String>? = imageUrls
        // 先把任务踢掉
        removeCallbacks(switchRunnable)
        running = true
        // Clearing first keeps repeated calls from leaving two self-reposting loops queued.
        // running is set even with one URL, but the loop is posted only for two or more.
        if (currentImageUrls != null && currentImageUrls.size > 1) {
            postDelayed(switchRunnable, 2000L)
        }
    }

    fun stopAutoSwitch() {
        removeCallbacks(switchRunnable)
        running = false
    }


    constructor(context: Context?) : this(context, null as AttributeSet?)

    init {
        setupFactoryAndAnimations()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only when detaching stopped a running loop, not when the caller had stopped it.
        if (pausedByWindow) {
            startAutoSwitch()
            pausedByWindow = false
        }
    }

    override fun onDetachedFromWindow() {
        if (running) {
            pausedByWindow = true
            stopAutoSwitch()
        }
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also reflects ancestors, so hiding a parent pauses the loop as well.
        if (isShown) {
            if (pausedByVisibility) {
                startAutoSwitch()
            }
            pausedByVisibility = false
        } else {
            if (running) {
                pausedByVisibility = true
                stopAutoSwitch()
            }
        }
    }

    fun setImageUrls(imageUrls: MutableList<String>?) {
        this.imageUrls = imageUrls
        val currentView = currentView
        if (currentView is ImageView) {
            // The first image goes straight into the current child, bypassing the preload, with
            // the default album image as placeholder.
            ImageManager.getInstance(context)
                .displayImageWithSize(
                    currentView,
                    imageUrls?.getOrNull(0),
                    DrawableIds.host_default_album,
                    getWidthOrParamsWidth(),
                    getHeightOrParamsHeight()
                )
        }
        // Clearing failCount lets preloading run again for the new list even if the old list had
        // used up its failures.
        failCount = 0
        // Set to 0 because loadCurrentImage increments before loading, so the first preload is
        // index 1.
        currentIndex = 0
        loadCurrentImage()
    }

}
