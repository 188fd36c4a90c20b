/*
 * Runs a looping avatar carousel that shows three overlapping round avatars (small left, large
 * center, small right) and keeps a fourth, invisible avatar parked on the right. Each view sits at
 * the same layout origin and is placed only by translationX and scale, using offsets that
 * layoutAvatars computes once from the size, scale, overlap and container settings. A
 * handler-posted runnable starts a 0→1 ValueAnimator whose frames move every slot one step left.
 * When it ends, the four view references rotate, the freed view loads the next URL, and the
 * runnable posts itself again. Geometry setters and new URL lists tear down and rebuild the views,
 * while window attach and detach restart and stop the loop.
 */
package com.obratec.ting.android.live.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostColorIds

class AvatarCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fewer than 3 URLs means no avatar views are built and nothing animates.
     */
    private var imageUrls: List<String> = emptyList()
    private var viewSizeDp = 100
    private var scaleSmall = 0.8f
    private var scaleLarge = 1.0f
    private var overlapDp = 10
    private var borderSmallDp = 1f
    private var borderLargeDp = 3f
    /**
     * Border colour and placeholder are read only when a view is created or an image is loaded, so
     * changing them leaves existing avatars as they are.
     */
    private var borderColorRes = HostColorIds.host_white
    private var containerWidthDp = 220
    private var containerHeightDp = 120
    private var placeholderRes = DrawableIds.host_common_default_avatar_f4f4f4
    private var animDuration = 600L
    private var holdDuration = 2000L

    /**
     * Receives an index into imageUrls, not a slot number.
     */
    private var avatarClickListener: ((position: Int) -> Unit)? = null

    /**
     * Slot references rather than fixed views: after each step they rotate
     * left→hidden→right→center→left, so the same four views are reused forever.
     */
    private var leftAvatar: RoundImageView? = null
    private var centerAvatar: RoundImageView? = null
    private var rightAvatar: RoundImageView? = null
    private var hiddenAvatar: RoundImageView? = null
    /**
     * Index into imageUrls of the image now in the left slot; center, right and hidden show
     * currentIndex+1, +2 and +3, each modulo the list size.
     */
    private var currentIndex = 0
    /**
     * True from the moment a switch is scheduled until stopAnimation, not just while frames run;
     * scheduleNextSwitch refuses to start a second loop while it is set.
     */
    private var animating = false
    private var holdRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    private var animator: ValueAnimator? = null

    /**
     * Pixel values filled in by layoutAvatars; every style and frame function places views from
     * these.
     */
    private var pivotPx = 0f
    private var leftOffsetPx = 0f
    private var centerOffsetPx = 0f
    private var pos3OffsetPx = 0f

    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Stays 1 until layoutAvatars reads the real display density, which it does before creating
     * any view.
     */
    private var density = 1f

    /**
     * Timing values are read when the next cycle starts, so these setters need no rebuild.
     */
    fun setAnimDuration(durationMs: Long) {
        animDuration = durationMs
    }
    fun setBorderColor(resId: Int) {
        borderColorRes = resId
    }
    fun setBorderLargeDp(dp: Float) {
        borderLargeDp = dp
    }
    fun setBorderSmallDp(dp: Float) {
        borderSmallDp = dp
    }
    /**
     * Setters that change geometry rebuild the views, since offsets and sizes are fixed at
     * creation; an unchanged value returns early to avoid restarting the loop.
     */
    fun setContainerHeightDp(dp: Int) {
        if (containerHeightDp == dp) return
        containerHeightDp = dp
        rebuildCarousel()
    }
    fun setContainerWidthDp(dp: Int) {
        if (containerWidthDp == dp) return
        containerWidthDp = dp
        rebuildCarousel()
    }
    fun setHoldDuration(durationMs: Long) {
        holdDuration = durationMs
    }

    /**
     * The loop must be stopped first because scheduleNextSwitch ignores calls while animating is
     * still set.
     */
    fun setImageUrls(urls: List<String>) {
        stopAnimation()
        imageUrls = urls
        currentIndex = 0
        if (urls.size >= 3) {
            removeAllViews()
            leftAvatar = null
            centerAvatar = null
            rightAvatar = null
            hiddenAvatar = null
            // Cleared so layoutAvatars does not return early and instead recomputes offsets and
            // creates fresh views.
            layoutReady = false
            layoutAvatars()
            loadImage(leftAvatar!!, imageUrls[0])
            loadImage(centerAvatar!!, imageUrls[1])
            loadImage(rightAvatar!!, imageUrls[2])
            // The hidden slot wraps modulo the list size, so with exactly 3 URLs it repeats the
            // left image.
            loadImage(hiddenAvatar!!, imageUrls[3 % imageUrls.size])
            applySmallStyle(leftAvatar!!)
            applyLargeStyle(centerAvatar!!)
            applyRightStyle(rightAvatar!!)
            applyHiddenStyle(hiddenAvatar!!)
            // The first switch always waits 2000 ms, whatever holdDuration is.
            scheduleNextSwitch(2000)
        } else {
            removeAllViews()
            leftAvatar = null
            centerAvatar = null
            rightAvatar = null
            hiddenAvatar = null
            layoutReady = false
        }
    }

    fun setOnAvatarClickListener(listener: (position: Int) -> Unit) {
        avatarClickListener = listener
    }

    fun setOverlapDp(dp: Int) {
        if (overlapDp == dp) return
        overlapDp = dp
        rebuildCarousel()
    }

    fun setPlaceholder(resId: Int) {
        placeholderRes = resId
    }

    fun setScaleLarge(scale: Float) {
        if (scaleLarge == scale) return
        scaleLarge = scale
        rebuildCarousel()
    }

    fun setScaleSmall(scale: Float) {
        if (scaleSmall == scale) return
        scaleSmall = scale
        rebuildCarousel()
    }

    fun setViewSizeDp(dp: Int) {
        if (viewSizeDp == dp) return
        viewSizeDp = dp
        rebuildCarousel()
    }

    private fun rebuildCarousel() {
        // With fewer than 3 URLs this only invalidates the layout flag; the next setImageUrls
        // builds the views.
        layoutReady = false
        if (imageUrls.size >= 3) {
            stopAnimation()
            removeAllViews()
            leftAvatar = null
            centerAvatar = null
            rightAvatar = null
            hiddenAvatar = null
            layoutAvatars()
            // Reloads from currentIndex instead of 0, so a rebuild keeps the carousel's place in
            // the list.
            loadImage(leftAvatar!!, imageUrls[currentIndex])
            loadImage(centerAvatar!!, imageUrls[(currentIndex + 1) % imageUrls.size])
            loadImage(rightAvatar!!, imageUrls[(currentIndex + 2) % imageUrls.size])
            loadImage(hiddenAvatar!!, imageUrls[(currentIndex + 3) % imageUrls.size])
            applySmallStyle(leftAvatar!!)
            applyLargeStyle(centerAvatar!!)
            applyRightStyle(rightAvatar!!)
            applyHiddenStyle(hiddenAvatar!!)
            scheduleNextSwitch(holdDuration)
        }
    }

    private fun scheduleNextSwitch(initialDelay: Long) {
        if (imageUrls.size < 3 || animating) return

        animating = true
        // One runnable serves every cycle: after each animation it posts itself again, so
        // stopAnimation needs to remove only this one callback.
        holdRunnable = Runnable {
            if (!animating) return@Runnable

            // Raised before the frames run so the growing right avatar draws over the shrinking
            // center one.
            rightAvatar?.bringToFront()

            rightAvatar?.setBorderWidth(borderLargeDp * density)
            centerAvatar?.setBorderWidth(borderSmallDp * density)

            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animDuration
                addUpdateListener { anim ->
                    applyAnimationFrame(this@AvatarCarouselView, anim)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // ValueAnimator.cancel also calls onAnimationEnd; stopAnimation clears
                        // animating before cancelling, so a cancelled run skips the rotation.
                        if (animating) {
                            val tmp = leftAvatar
                            leftAvatar = centerAvatar
                            centerAvatar = rightAvatar
                            rightAvatar = hiddenAvatar
                            hiddenAvatar = tmp

                            applySmallStyle(leftAvatar!!)
                            applyLargeStyle(centerAvatar!!)
                            applyRightStyle(rightAvatar!!)
                            applyHiddenStyle(hiddenAvatar!!)

                            // Center goes on top of both neighbours; hidden is raised too, so the
                            // view that fades in next covers the outgoing right avatar.
                            centerAvatar?.bringToFront()
                            hiddenAvatar?.bringToFront()

                            // Example with 5 URLs: currentIndex 0→1, hidden loads index 4. With 3
                            // URLs: 0→1, hidden loads 4%3=1, the same image as the new left slot.
                            currentIndex = (currentIndex + 1) % imageUrls.size
                            val nextIdx = (currentIndex + 3) % imageUrls.size
                            loadImage(hiddenAvatar!!, imageUrls[nextIdx])

                            if (animating) {
                                holdRunnable?.let { handler.postDelayed(it, holdDuration) }
                            }
                        }
                    }
                })
            }
            animator?.start()
        }
        handler.postDelayed(holdRunnable!!, initialDelay)
    }

    /**
     * Safe to call repeatedly. It leaves views where the last frame put them, and
     * onAttachedToWindow restyles them before restarting.
     */
    fun stopAnimation() {
        animating = false
        animator?.cancel()
        animator = null
        holdRunnable?.let { handler.removeCallbacks(it) }
        holdRunnable = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Views not built yet: build them and start with the fixed 2000 ms first delay.
        if (imageUrls.size >= 3 && leftAvatar == null) {
            layoutAvatars()
            scheduleNextSwitch(2000)
        } else if (imageUrls.size >= 3 && !animating) {
            // Views exist but the loop was stopped, perhaps mid-frame by a detach. Reapplying each
            // slot's style and z-order restores clean positions before the restart.
            applySmallStyle(leftAvatar!!)
            applyLargeStyle(centerAvatar!!)
            applyRightStyle(rightAvatar!!)
            applyHiddenStyle(hiddenAvatar!!)
            centerAvatar?.bringToFront()
            hiddenAvatar?.bringToFront()
            scheduleNextSwitch(holdDuration)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    private fun viewCenterDp() = viewSizeDp / 2f
    private fun visualSmall() = viewSizeDp * scaleSmall
    private fun visualLarge() = viewSizeDp * scaleLarge

    /**
     * Centers the three visible avatars in the container. Defaults: small 100×0.8=80 dp, large 100
     * dp, overlap 10. The row spans 80+100+80−20=240 dp, so the offset is (220−240)/2=−10 dp and
     * the row overhangs both edges by 10 dp.
     */
    private fun leftOffset() = (containerWidthDp - (visualSmall() + visualLarge() + visualSmall() - overlapDp * 2)) / 2f

    /**
     * Slot center x in dp. With the defaults pos1=30, pos2=80−10+50−10=110,
     * pos3=80−10+100−10+40−10=190. Minus the 50 dp view center, the translations are −20, 60 and
     * 140 dp.
     */
    private fun pos1Cx() = visualSmall() / 2f + leftOffset()
    private fun pos2Cx() = visualSmall() - overlapDp + visualLarge() / 2f + leftOffset()
    private fun pos3Cx() = visualSmall() - overlapDp + visualLarge() - overlapDp + visualSmall() / 2f + leftOffset()

    private var layoutReady = false

    private fun layoutAvatars() {
        // Computes the avatar positions and creates the four avatar views.
        if (layoutReady && leftAvatar != null) {
            return
        }
    
        density = context.resources.displayMetrics.density
        // Pivot at the view's center, so scaling keeps each avatar centered on its slot position.
        pivotPx = viewCenterDp() * density
    
        leftOffsetPx = (pos1Cx() - viewCenterDp()) * density
        centerOffsetPx = (pos2Cx() - viewCenterDp()) * density
        pos3OffsetPx = (pos3Cx() - viewCenterDp()) * density
    
        layoutReady = true
    
        removeAllViews()
        leftAvatar = createAvatarView()
        centerAvatar = createAvatarView()
        rightAvatar = createAvatarView()
        hiddenAvatar = createAvatarView()
    
        // Insertion order sets the first z-order: left and right at the bottom, center above them,
        // hidden on top.
        addView(leftAvatar!!)       // position 1 (bottom)
        addView(rightAvatar!!)      // position 3 (bottom)
        addView(centerAvatar!!)     // position 2 (top, added last)
        addView(hiddenAvatar!!)
    
        applySmallStyle(leftAvatar!!)
        applyLargeStyle(centerAvatar!!)
        applyRightStyle(rightAvatar!!)
        applyHiddenStyle(hiddenAvatar!!)
    }
    private fun createAvatarView(): RoundImageView {
        val sizePx = (viewSizeDp * density).toInt()
        // Centers the avatars vertically, e.g. (120−100)/2 = 10 dp top margin by default.
        val topMargin = ((containerHeightDp - viewSizeDp) / 2.0 * density).toInt()
        return RoundImageView(context).apply {
            layoutParams = LayoutParams(sizePx, sizePx).apply {
                leftMargin = 0
                this.topMargin = topMargin
                gravity = Gravity.START or Gravity.TOP
            }
            setCornerRadius(sizePx)
            setBorderWidth(borderSmallDp * density)
            setBorderColor(context.getResources().getColor(borderColorRes))
            scaleType = ImageView.ScaleType.CENTER_CROP
            pivotX = pivotPx
            pivotY = pivotPx
            // A view gets a click handler only if a listener was set before it was created, for
            // example before setImageUrls or a rebuild.
            if (avatarClickListener != null) {
                setOnClickListener { v ->
                    val clickedIdx: Int
                    // Compares against the slot fields at click time, so the index follows the
                    // rotation. Hidden maps to currentIndex+3.
                    when (v) {
                        leftAvatar -> clickedIdx = currentIndex
                        centerAvatar -> clickedIdx = (currentIndex + 1) % imageUrls.size
                        rightAvatar -> clickedIdx = (currentIndex + 2) % imageUrls.size
                        hiddenAvatar -> clickedIdx = (currentIndex + 3) % imageUrls.size
                        else -> clickedIdx = -1
                    }
                    if (clickedIdx in 0 until imageUrls.size) {
                        avatarClickListener?.invoke(clickedIdx)
                    }
                }
            }
        }
    }

    private fun applySmallStyle(view: RoundImageView) {
        view.translationX = leftOffsetPx
        view.scaleX = scaleSmall
        view.scaleY = scaleSmall
        view.alpha = 1f
        view.setBorderWidth(borderSmallDp * density)
    }

    private fun applyLargeStyle(view: RoundImageView) {
        view.translationX = centerOffsetPx
        view.scaleX = scaleLarge
        view.scaleY = scaleLarge
        view.alpha = 1f
        view.setBorderWidth(borderLargeDp * density)
    }

    private fun applyRightStyle(view: RoundImageView) {
        view.translationX = pos3OffsetPx
        view.scaleX = scaleSmall
        view.scaleY = scaleSmall
        view.alpha = 1f
        view.setBorderWidth(borderSmallDp * density)
    }

    /**
     * Parked on the right slot at scale 0 and alpha 0, so the first animation frame can grow it in
     * from nothing.
     */
    private fun applyHiddenStyle(view: RoundImageView) {
        view.translationX = pos3OffsetPx
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 0f
        view.setBorderWidth(borderSmallDp * density)
    }

    private fun loadImage(iv: RoundImageView, url: String) {
        ImageManager.getInstance(context)
            .displayImageDefault(iv, url, placeholderRes)
    }

    /**
     * Interpolates all four slots linearly by t. The extra pivot terms shift views that are
     * scaling to or from 0. With the defaults, left moves up to 40 dp further left as it shrinks,
     * and hidden starts 40 dp right of pos3 and settles onto it at t=1.
     */
    private fun applyAnimationFrame(view: AvatarCarouselView, anim: ValueAnimator) {
        val t = anim.animatedValue as Float

        // 左头像（消失）：scaleSmall → 0，同时淡出
        val leftScale = view.scaleSmall * (1f - t)
        view.leftAvatar?.scaleX = leftScale
        view.leftAvatar?.scaleY = leftScale
        view.leftAvatar?.alpha = 1f - t
        view.leftAvatar?.translationX = view.leftOffsetPx + view.pivotPx * (leftScale - view.scaleSmall)

        // 中头像（large）→ small，从 centerOffset 滑到 leftOffset
        val cenScale = view.scaleLarge + (view.scaleSmall - view.scaleLarge) * t
        view.centerAvatar?.scaleX = cenScale
        view.centerAvatar?.scaleY = cenScale
        view.centerAvatar?.translationX = view.centerOffsetPx + (view.leftOffsetPx - view.centerOffsetPx) * t

        // 右头像（small）→ large，从 pos3X 滑到 centerOffset
        val rightScale = view.scaleSmall + (view.scaleLarge - view.scaleSmall) * t
        view.rightAvatar?.scaleX = rightScale
        view.rightAvatar?.scaleY = rightScale
        view.rightAvatar?.translationX = view.pos3OffsetPx + (view.centerOffsetPx - view.pos3OffsetPx) * t

        // 隐藏头像：从0放大到small，同时淡入
        val hiddenScale = view.scaleSmall * t
        view.hiddenAvatar?.scaleX = hiddenScale
        view.hiddenAvatar?.scaleY = hiddenScale
        view.hiddenAvatar?.alpha = t
        view.hiddenAvatar?.translationX = view.pos3OffsetPx + view.pivotPx * (view.scaleSmall - hiddenScale)
    }

}
