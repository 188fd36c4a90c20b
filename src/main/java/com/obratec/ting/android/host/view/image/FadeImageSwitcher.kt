/*
 * An ImageSwitcher that rotates images from a URL list with a fade, preloading each next image
 * before it is due. A runnable posted every switchInterval calls showNextImage, which shows the
 * preloaded bitmap, or the default resource when none is ready. It then records the shown index,
 * starts loading the next URL and reposts itself. startAutoSwitch and stopAutoSwitch manage that
 * runnable, while the attach/detach and visibility callbacks pause it and resume it only if it was
 * running when paused.
 */
package com.obratec.ting.android.host.view.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageSwitcher

import androidx.annotation.DrawableRes

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.DrawableIds

/**
 * 带淡入淡出效果的通用图片切换控件
 */
class FadeImageSwitcher(context: Context?, attrs: AttributeSet?) :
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
     * One shared Runnable instance, so removeCallbacks can cancel exactly what postDelayed queued.
     */
    private val switchRunnable = Runnable { FadeImageSwitcher.showNextFromTask(this) }

    // 当前显示的图片在轮播集合中的下标
    private var showingIndex = 0

    /** 切换间隔时间(毫秒)  */
    private var switchInterval: Long = 2000L

    /** 淡入淡出动画持续时间(毫秒)  */
    private var fadeDuration: Long = 500L

    /** 默认图片资源ID  */
    @DrawableRes
    private var defaultImageResId: Int = DrawableIds.host_default_album

    init {
        setupAnimations()
    }

    /**
     * 创建淡入动画
     */
    private fun createFadeInAnimation(): Animation {
        return AlphaAnimation(0f, 1f).apply {
            duration = fadeDuration
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * 创建淡出动画
     */
    private fun createFadeOutAnimation(): Animation {
        return AlphaAnimation(1f, 0f).apply {
            duration = fadeDuration
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * 显示下一张图片
     */
    private fun showNextImage() {
        // 有预加载的Bitmap资源就显示预加载的
        pendingBitmap?.let {
            setImageDrawable(BitmapDrawable(resources, it))
            pendingBitmap = null
            failCount = 0
        } ?: setImageResource(defaultImageResId)
        // 标记当前展示的图片下标
        showingIndex = currentIndex
        loadCurrentImage()
        // 再次安排任务轮询
        postDelayed(switchRunnable, switchInterval)
    }

    /**
     * 配置淡入淡出动画
     */
    private fun setupAnimations() {
        applyAnimations()
    }

    /**
     * 应用动画效果
     */
    private fun applyAnimations() {
        outAnimation = createFadeOutAnimation()
        inAnimation = createFadeInAnimation()
    }

    /**
     * 获取高度值
     */
    private fun getHeightOrParamsHeight(): Int {
        val actualHeight = height
        // Before layout the height is 0, so the layout params value is used instead; MATCH_PARENT
        // (-1) or WRAP_CONTENT (-2) can come back here, and callers filter them with a > 0 check.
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
        private fun showNextFromTask(switcher: FadeImageSwitcher) {
            switcher.showNextImage()
        }
    }

    /**
     * 加载当前要展示的图片，尝试进行预加载，在展示时不进行下载
     */
    private fun loadCurrentImage() {
        val list = imageUrls ?: return
        if (list.isEmpty() || list.size == 1) return
        // Advances with wrap-around before loading: with 3 URLs, index 2 becomes 3 and is reset to
        // 0.
        if (++currentIndex >= list.size) {
            currentIndex = 0
        }
        // 已经累积加载失败的数量，那就不需要再进行
        if (failCount >= list.size) return
        // 正在加载的下标
        val finalLoadIndex = currentIndex
        // Each failure, whether an empty URL or a null bitmap, bumps failCount and recurses to the
        // next index, so after list.size failures in a row the failCount check ends the chain.
        val url = imageUrls?.getOrNull(finalLoadIndex)
        if (!url.isNullOrEmpty()) {
            val options = ImageManager.DisplayOptions()
            val widthOrParamsWidth = getWidthOrParamsWidth()
            val heightOrParamsHeight = getHeightOrParamsHeight()
            // Size hints are passed only when both values are positive; otherwise DisplayOptions
            // keeps its defaults.
            if (widthOrParamsWidth > 0 && heightOrParamsHeight > 0) {
                options.width = widthOrParamsWidth
                options.height = heightOrParamsHeight
            }
            // The callback drops a result if currentIndex has moved since the request, so only the
            // newest preload can fill pendingBitmap or trigger a retry.
            ImageManager.getInstance(context)
                .downloadImageWithOptions(
                    url,
                    options
                ) { path: String?, bitmap: Bitmap? ->
                    if (finalLoadIndex == currentIndex) {
                        if (bitmap != null) {
                            pendingBitmap = bitmap
                        } else {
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

    /**
     * 获取当前正在展示的图片下标
     */
    fun getCurShowingIndex(): Int {
        return showingIndex
    }


    constructor(context: Context?) : this(context, null as AttributeSet?)

    /**
     * 开始自动切换图片
     */
    fun startAutoSwitch() {
        val currentImageUrls: List<String>? = imageUrls
        // 先把任务踢掉
        removeCallbacks(switchRunnable)
        running = true
        // Clearing first matters because each run reposts itself, so a duplicate post would keep
        // two loops alive. running is set even with fewer than two URLs, but the loop is posted
        // only for two or more.
        if (currentImageUrls != null && currentImageUrls.size > 1) {
            postDelayed(switchRunnable, switchInterval)
        }
    }

    /**
     * 停止自动切换图片
     */
    fun stopAutoSwitch() {
        removeCallbacks(switchRunnable)
        running = false
    }

    /**
     * 设置切换间隔时间
     * @param interval 间隔毫秒数
     */
    fun setSwitchInterval(interval: Long) {
        // Only later posts use the new value; a runnable already queued keeps its old delay.
        switchInterval = interval
    }

    /**
     * 设置淡入淡出动画持续时间
     * @param duration 动画持续毫秒数
     */
    fun setFadeAnimationDuration(duration: Long) {
        // The existing AlphaAnimation objects hold the old duration, so they have to be rebuilt
        // for the change to take effect.
        fadeDuration = duration
        applyAnimations() // 重新应用动画
    }

    /**
     * 设置默认图片资源
     * @param imageResId 图片资源ID
     */
    fun setDefaultImageResId(@DrawableRes imageResId: Int) {
        defaultImageResId = imageResId
    }

    /**
     * 设置图片显示监听器
     */
    fun setDisplayListener(displayListener: ImageDisplayListener?) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only when detaching stopped a running loop, not when the caller had stopped it.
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
        // isShown also reflects ancestor visibility, so hiding a parent pauses the loop too.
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

    /**
     * 图片加载完成监听器
     */
    interface ImageDisplayListener
}
