/*
 * Extends a seek bar so it grows while the user drags it and shrinks back afterwards, and draws
 * two sets of dots along its track. A single-pointer move that the base class accepted becomes a
 * scale-up request. Release, cancel, outside touches, hiding, detaching or disabling seeking lead
 * back to the original state, either through restoreRunnable or directly through setMNeedScale.
 * applyScaleState resizes the bar by pinning the progress height through min/max height, swapping
 * or re-bounding the thumb and swapping the progress drawable, then requesting layout. Dot
 * positions are pixel x values computed from each point's progress and the padded width, and they
 * are recomputed on every size change.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.async.TaskScheduler
import app.resources2.AttrStyleables
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.reflect.ReflectUtil
import com.obratec.ting.android.host.view.other.ForbidableSeekBar
import com.obratec.ting.android.xmutil.Logger

/**
 * Reads its scale sizes, restore delay and alternate drawables from the LiveScaleableSeekBar
 * styleable; zero sizes or missing drawables leave that part of the scaling off, because
 * isScalable and applyScaleState check each value for being positive or non-null.
 */
open class LiveScaleableSeekBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ForbidableSeekBar(
    context, attrs, defStyleAttr
) {

    // ================== 基本属性 ==================
    private val tag = "ScaleableSeekBar"

    // 关键点
    val keyPoints = LongSparseArray<KeyPoint>()

    // 放大状态的关键点
    private val scaledTimelinePoints = LongSparseArray<KeyPoint>()

    // 关键点小圆点半径
    private val keyPointRadius = 1f * DensityUtils.dp2px(BaseApplication.mAppInstance, 1)

    // 常规状态下卡片点小圆点半径
    private val normalKeyPointRadius =
        1f * DensityUtils.dp2px(BaseApplication.mAppInstance, 1.5f)

    // 放大状态下卡片点小圆点半径
    private val scaleKeyPointRadius = 1f * DensityUtils.dp2px(BaseApplication.mAppInstance, 2)

    /**
     * Scale state currently applied to the view; it changes only through setMNeedScale, so
     * applyScaleState runs once per real transition.
     */
    private var needScale = false

    /**
     * Last drag state seen by onTouchEvent, true only while a single-pointer move is being
     * handled; it is compared with each new event so scaling reacts to edges, not to every move.
     */
    private var targetNeedScale = false

    private var context: Context? = null

    /**
     * External listener; the base class holds seekListener, which forwards to this one.
     */
    private var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * True between start and stop tracking; while set, setProgress ignores outside updates.
     */
    protected var mIsDragging = false

    /**
     * 关联-进度拉伸高度
     */
    private var progressScaleHeight = 0

    /**
     * 关联-滑块拉伸高度
     */
    private var thumbScaleHeight = 0

    /**
     * 关联-滑块拉伸宽度
     */
    private var thumbScaleWidth = 0

    /**
     * 关联-毫秒数后恢复
     */
    private var restoreTimeMS: Long = 0

    /**
     * 关联-拉伸后的滑块
     */
    private var thumbScaleDrawable: Drawable? = null

    /**
     * 关联-原始滑块
     */
    private var thumbOriginDrawable: Drawable? = null

    /**
     * 关联-拉伸后的进度条
     */
    private var progressScaleDrawable: Drawable? = null

    /**
     * 关联-原始进度条
     */
    private var progressOriginDrawable: Drawable? = null

    private val keyPointPaint: Paint

    private val timelinePointPaint: Paint // 时间轴卡片所在进度的小圆点样式

    /**
     * Heights captured at construction and restored after scaling; -1 when they could not be read,
     * which keeps isScalable false until setOriginalMinMaxHeight supplies a positive value.
     */
    private var originalMinHeight = 0

    private var originalMaxHeight = 0

    /**
     * When true, applyScaleState runs a ChangeBounds transition on the parent so the height change
     * animates.
     */
    var enableScaleAnimation = false

    // 是否显示时间轴上的卡片点
    var enableTimelinePoints = true
        set(value) {
            // Redraws only on an actual change.
            if (field != value) {
                field = value
                postInvalidate()
            }
        }

    /**
     * Installed as the base class's listener in init; forwards every callback to
     * onSeekBarChangeListener and keeps mIsDragging in step with tracking.
     */
    private inner class ProxySeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar, progress: Int, fromUser: Boolean
        ) {
            onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
            if (needScale && fromUser) {
                // OnUserSeekListener 没有声明回调
                onUserSeekListener
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            mIsDragging = true
            onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            mIsDragging = false
            onSeekBarChangeListener?.onStopTrackingTouch(seekBar)

            if (needScale) {
                // OnUserSeekListener 没有声明回调
                onUserSeekListener
            }
        }
    }

    private val seekListener: ProxySeekListener

    init {
        this.context = context
        // With a null context the array is null and every value below falls back to its default:
        // black dots, zero sizes, no delay and no alternate drawables.
        val array = context?.obtainStyledAttributes(
            attrs,
            AttrStyleables.LiveScaleableSeekBar,
            defStyleAttr,
            0
        )
        val keyPointColor: Int? = array?.getColor(
            AttrStyleables.LiveScaleableSeekBar_LivescaleableSeekBar_KeyPointColor,
            Color.BLACK
        )
        progressScaleHeight = array?.getDimensionPixelSize(
            AttrStyleables.LiveScaleableSeekBar_LivescaleableSeekBar_ProgressScaleHeight,
            0
        ) ?: 0
        thumbScaleHeight = array?.getDimensionPixelSize(
            AttrStyleables.LiveScaleableSeekBar_LivescaleableSeekBar_ThumbScaleHeight, 0
        ) ?: 0
        thumbScaleWidth = array?.getDimensionPixelSize(
            AttrStyleables.LiveScaleableSeekBar_LivescaleableSeekBar_ThumbScaleWidth, 0
        ) ?: 0
        // Delay before a released bar shrinks back; with 0, onTouchEvent restores at once instead
        // of scheduling.
        restoreTimeMS = array?.getInt(
            AttrStyleables.LiveScaleableSeekBar_LivescaleableSeekBar_RestoreTimeMS, 0
        )?.toLong() ?: 0L
        val thumbDrawableResId =
            array?.getResourceId(AttrStyleables.LiveScaleableSeekBar_LivescaleableSeekBar_ThumbScaleResource, 0)
                ?: 0
        if (thumbDrawableResId != 0) {
            thumbScaleDrawable = resources.getDrawable(thumbDrawableResId)
            // The current thumb is kept as the drawable to put back, captured only when an
            // alternate thumb is configured.
            thumbOriginDrawable = thumb
        }
        val progressDrawableResId =
            array?.getResourceId(
                AttrStyleables.LiveScaleableSeekBar_LivescaleableSeekBar_ProgressScaleResource,
                0
            ) ?: 0
        if (progressDrawableResId != 0) {
            // Captured before any swap so applyScaleState can put the original progress drawable
            // back.
            progressOriginDrawable = progressDrawable

            progressScaleDrawable = resources.getDrawable(progressDrawableResId)
        }

        array?.recycle()

        keyPointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = keyPointColor ?: Color.BLACK
            strokeWidth = 5f
            style = Paint.Style.FILL
        }

        timelinePointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xE5FFFFFF.toInt()
            style = Paint.Style.FILL
        }

        // Read after the base constructor has applied its attributes, so these are the heights
        // restored when scaling ends.
        originalMinHeight = getMinHeightCompat()
        originalMaxHeight = getMaxHeightCompat()

        // The proxy is handed straight to the base class, bypassing the overridden setter, which
        // only records the caller's listener; later setOnSeekBarChangeListener calls therefore
        // leave the proxy in place.
        seekListener = ProxySeekListener()

        // 强行挤掉外部设置的监听
        super.setOnSeekBarChangeListener(seekListener)
    }

    /**
     * 通过反射获取MaxHeight
     */
    private fun getMaxHeightCompat(): Int {
        var maxHeight = -1
        // From Android Q the height is public API; earlier versions read the private field by
        // reflection and return -1 on failure or a non-Int value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return this.maxHeight
        }
        try {
            maxHeight = ReflectUtil.getFieldValue(this, "mMaxHeight", true) as? Int ?: -1
        } catch (e: Exception) {
            Logger.e(e)
        }
        return maxHeight
    }

    /**
     * 通过反射获取MinHeight
     */
    private fun getMinHeightCompat(): Int {
        var minHeight = -1
        // Same fallback as getMaxHeightCompat: -1 when the value cannot be read, which disables
        // scaling through isScalable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return this.minHeight
        }
        try {
            minHeight = ReflectUtil.getFieldValue(this, "mMinHeight", true) as? Int ?: -1
        } catch (e: Exception) {
            Logger.e(e)
        }
        return minHeight
    }

    fun getMKeyPointRadius(): Float {
        return keyPointRadius
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        Logger.d(tag, "${event?.action}")
        // Release, cancel and outside touches each restart the restore timer before the event
        // reaches the base class, whose result is returned unchanged.
        when (event?.action) {
            MotionEvent.ACTION_OUTSIDE -> {
                Logger.d(tag, "dispatchTouchEvent ACTION_OUTSIDE")
                scheduleRestore()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger.d(tag, "dispatchTouchEvent ACTION_UP")
                scheduleRestore()
            }
        }

        return super.dispatchTouchEvent(event)
    }

    val mIOnHandsUpListener: OnHandsUpListener?
        get() = null

    /**
     * Posted with a delay by scheduleRestore and cancelled whenever the drag state flips; shrinks
     * the bar when it runs.
     */
    private val restoreRunnable = Runnable {
        resetNeedScale()
    }

    private fun resetNeedScale() {
        setMNeedScale(false)
    }

    /**
     * 计划恢复滑块原始大小
     */
    fun scheduleRestore() {
        // Removing first means repeated calls restart the delay instead of stacking runnables; for
        // example, with restoreTimeMS 800, an UP at t=0 and another at t=300 restore at t=1100.
        TaskScheduler.removeMain(restoreRunnable)
        TaskScheduler.postMainDelayed(restoreRunnable, restoreTimeMS)
    }

    override fun onDetachedFromWindow() {
        Logger.d(tag, "onDetachedFromWindow")
        // Cancels the pending restore and shrinks at once, so nothing runs against a detached view
        // and it reattaches at normal size.
        TaskScheduler.removeMain(restoreRunnable)
        setMNeedScale(false)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // 处理拉伸滑块可能出现的问题
        if (needScale && hasThumbScaleSize() && thumbScaleDrawable == null) {
            // Applies only when scaling uses a thumb size without an alternate drawable; the
            // centred resize is redone before each draw so the base class draws the thumb with the
            // scaled bounds.
            scaleThumb(thumbScaleHeight, thumbScaleWidth)
        }
        super.onDraw(canvas)

        // Dots are centred vertically in the padded area; for example, height 40 with top padding
        // 8 and bottom padding 12 gives y = 8 + 20/2 = 18.
        val realHeight = (height - paddingTop - paddingBottom).toFloat()
        if (keyPoints.size() != 0) {
            repeat(keyPoints.size()) { index ->
                keyPoints.valueAt(index)?.apply {
                    canvas.drawCircle(
                        position.toFloat(),
                        paddingTop + realHeight / 2,
                        keyPointRadius,
                        keyPointPaint
                    )
                }
            }
        }

        // 卡片点
        if (getTimelineCardPoints().size() > 0 && enableTimelinePoints) {
            // getTimelineCardPoints picks the set whose positions were offset for the current
            // radius, so dot size and position change together when scaling toggles.
            repeat(getTimelineCardPoints().size()) { index ->
                getTimelineCardPoints().valueAt(index)?.apply {
                    canvas.drawCircle(
                        position.toFloat(),
                        paddingTop + realHeight / 2,
                        if (needScale) scaleKeyPointRadius else normalKeyPointRadius,
                        timelinePointPaint
                    )
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        keyPoints?.apply {
            // Positions are recomputed for the new width with each set's own radius offset; for
            // example, width 300, padding 10 on both sides and a 3 px radius put progress 0.5 at
            // 280*0.5+10+3 = 153.
            val conWidth = contentWidth
            repeat(size()) { index ->
                val key = keyAt(index)
                valueAt(index).apply {
                    position = (conWidth * progress).toInt() + paddingStart + keyPointRadius.toInt()
                }
            }
            postInvalidate()
        }
        // Timeline points use the normal radius offset and their scaled copies the larger one,
        // matching how setPlayTimelineCardPoints first placed them.
        timelineCardPoints.apply {
            repeat(size()) { index ->
                valueAt(index).position = (contentWidth * valueAt(index).progress).toInt() + paddingStart + normalKeyPointRadius.toInt()
            }
        }
        scaledTimelinePoints.apply {
            repeat(size()) { index ->
                valueAt(index).position = (contentWidth * valueAt(index).progress).toInt() + paddingStart + scaleKeyPointRadius.toInt()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The base class handles the event first; its result decides whether a move counts as a
        // drag.
        val result = super.onTouchEvent(event)

        // Multi-pointer events leave the scale state untouched.
        if (event != null && event.pointerCount == 1) {
            // XXX targetNeedScale = true | false 标志着开始拖动|停止拖动
            var dragEvent = false
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Any action other than a handled move, including DOWN, leaves the flag false.
                    dragEvent = isCanSeek && result
                }

                MotionEvent.ACTION_OUTSIDE -> {
                    Logger.d(tag, "onTouchEvent ACTION_OUTSIDE")
                    scheduleRestore()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Logger.d(tag, "onTouchEvent ACTION_UP")
                    scheduleRestore()
                }
            }
            val flag = dragEvent

            // Acts only on edges: the first handled move scales up and the first non-move
            // afterwards ends the drag.
            if (targetNeedScale != flag) {
                targetNeedScale = flag

                // A pending restore is dropped on every edge, so a new drag is not shrunk by a
                // timer left over from the previous release.
                TaskScheduler.removeMain(restoreRunnable)

                // Ending a drag with a positive delay defers the shrink, while a zero delay or the
                // start of a drag applies the state now; for example, DOWN, MOVE, MOVE, UP with
                // restoreTimeMS 500 scales up on the first MOVE and shrinks 500 ms after UP.
                if (!targetNeedScale && restoreTimeMS > 0) {
                    Logger.d(tag, "mTargetNeedScale = FALSE")
                    scheduleRestore()
                } else {
                    setMNeedScale(targetNeedScale)
                    Logger.d(tag, "mTargetNeedScale = TRUE")
                }
            }
        }

        Logger.d(tag, "onTouchEvent handled = $result")

        return result
    }

    private fun isScalable(): Boolean {
        // Scaling needs both original heights to restore to and at least one target: a progress
        // height or a full thumb size.
        return (originalMinHeight > 0 && originalMaxHeight > 0)
                && (progressScaleHeight > 0 || hasThumbScaleSize())
    }

    private fun hasThumbScaleSize(): Boolean {
        return thumbScaleHeight > 0 && thumbScaleWidth > 0
    }

    private fun setMNeedScale(scale: Boolean) {
        // Calls that would not change the state are ignored, so repeated restore requests cause no
        // extra layout.
        if (isScalable() && needScale != scale) {
            needScale = scale

            applyScaleState()
        }
    }

    private fun applyScaleState() {
        if (!isScalable()) {
            return
        }

        val parent = parent
        val vg = parent as? ViewGroup

        // The transition starts before any size changes so that ChangeBounds captures the old
        // bounds.
        if (vg != null && enableScaleAnimation) {
            TransitionManager.beginDelayedTransition(vg, ChangeBounds())
        }

        // 进度条
        if (needScale && progressScaleHeight > 0) {
            // Equal min and max heights pin the progress bar to exactly that height; when not
            // scaled, or without a progress height, the captured originals come back.
            setMinHeightCompat(progressScaleHeight)
            setMaxHeightCompat(progressScaleHeight)
        } else {
            setMinHeightCompat(originalMinHeight)
            setMaxHeightCompat(originalMaxHeight)
        }

        // 滑块
        if (needScale && thumbScaleDrawable != null) {
            // An alternate thumb drawable takes precedence, and when it exists the two drawables
            // are swapped in and out.
            thumb = thumbScaleDrawable
        } else if (!needScale && thumbScaleDrawable != null) {
            thumb = thumbOriginDrawable
        } else if (!needScale && hasThumbScaleSize()) {
            // With only a thumb size, scaling up happens in onDraw; restoring resets the bounds to
            // the drawable's intrinsic size around the same centre.
            thumb?.apply {
                scaleThumb(intrinsicHeight, intrinsicWidth)
            }
        }

        // 进度条大小替换
        if (needScale && progressScaleDrawable != null) {
            // The progress drawable is swapped only when an alternate was configured.
            progressDrawable = progressScaleDrawable
        } else if (!needScale && progressScaleDrawable != null) {
            progressDrawable = progressOriginDrawable
        }

        // Re-measures with the new min/max heights; the reflection writes below Q have no other
        // way to trigger this.
        requestLayout()
    }

    /**
     * Only stores the value, which is used the next time scaling is checked or the thumb is drawn.
     */
    fun setThumbScaleHeight(thumbScaleHeight: Int) {
        this.thumbScaleHeight = thumbScaleHeight
    }

    fun setThumbScaleWidth(thumbScaleWidth: Int) {
        this.thumbScaleWidth = thumbScaleWidth
    }

    fun setRestoreTimeMS(restoreTimeMS: Long) {
        this.restoreTimeMS = restoreTimeMS
    }

    /**
     * 设置滑块原始图片
     */
    open fun setThumbOriginDrawable(thumbOriginDrawable: Drawable) {
        // Also becomes the drawable that applyScaleState restores when an alternate thumb is in
        // use.
        this.thumbOriginDrawable = thumbOriginDrawable
        thumb = thumbOriginDrawable
        invalidate()
    }

    fun setProgressScaleHeight(progressScaleHeight: Int) {
        this.progressScaleHeight = progressScaleHeight
    }

    private fun scaleThumb(thumbScaleHeight: Int, thumbScaleWidth: Int) {
        // Non-positive sizes are ignored, which also covers drawables with no intrinsic size.
        if (thumbScaleHeight <= 0 || thumbScaleWidth <= 0) {
            return
        }
        val thumb = thumb
        if (thumb != null) {
            // 用当前的中心点锁定
            val bound = thumb.bounds
            // Keeps the current centre; for example, bounds (0,0,20,20) scaled to 30x30 become
            // (-5,-5,25,25), and because halves use integer division a requested size of 31 yields
            // 30 pixels.
            if (bound.height() != thumbScaleHeight || bound.width() != thumbScaleWidth) {
                val centerX = (bound.left + bound.right) / 2
                val realThumbVHalfL = thumbScaleWidth / 2
                val centerY = (bound.top + bound.bottom) / 2
                val realThumbVHalf = thumbScaleHeight / 2
                thumb.setBounds(
                    centerX - realThumbVHalfL,
                    centerY - realThumbVHalf,
                    centerX + realThumbVHalfL,
                    centerY + realThumbVHalf
                )
            }
        }
    }

    private val contentWidth: Int
        get() = width - paddingStart - paddingEnd

    private fun setMaxHeightCompat(maxH: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            maxHeight = maxH
            return
        }
        ReflectUtil.setFieldValue(this, "mMaxHeight", maxH)
    }

    private fun setMinHeightCompat(minH: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            minHeight = minH
            return
        }
        ReflectUtil.setFieldValue(this, "mMinHeight", minH)
    }

    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        // Only records the listener for the proxy to forward to; the proxy stays installed, and
        // null stops forwarding.
        this.onSeekBarChangeListener = l
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Hiding cancels the pending restore and shrinks at once rather than waiting for the
        // delay.
        if (visibility != VISIBLE) {
            Logger.d(tag, "onVisibilityChanged")
            TaskScheduler.removeMain(restoreRunnable)

            setMNeedScale(false)
        }
    }

    override fun setCanSeek(canSeek: Boolean) {
        super.setCanSeek(canSeek)
        // Disabling seeking shrinks at once; enabling it does not scale up by itself.
        if (!canSeek) {
            setMNeedScale(false)
        }
    }

    fun setMIOnHandsUpListener(targetOnHandsUpListener: OnHandsUpListener?) {
    }

    private val onUserSeekListener: OnUserSeekListener? = null

    fun setOnScaleStateChangeListener(listener: OnScaleStateChangeListener?) {
    }

    fun setOnUserSeekListener(listener: OnUserSeekListener) {
    }

    // 设置所有关键点
    fun setKeyPoints(points: List<KeyPoint>) {
        // Adds or replaces points by id without clearing earlier ones, and writes the computed x
        // into each caller's KeyPoint object.
        fun applyKeyPoints() {
            points.forEach {
                val pos = (contentWidth * it.progress).toInt() + paddingStart + keyPointRadius.toInt()
                it.position = pos
                keyPoints.put(it.id, it)
            }
            postInvalidate()
        }

        // When the work is posted, the positions use whatever width the view has once the runnable
        // runs.
        if (contentWidth <= 0) {
            // 元素还没有稳定排版，无法确定自身的宽度，无法确定关键点位置
            post { applyKeyPoints() }
        } else {
            applyKeyPoints()
        }
    }

    // 设置卡片关键点
    fun setPlayTimelineCardPoints(points: List<KeyPoint>) {
        // Each point is stored twice under its id: the caller's object offset by the normal
        // radius, and a copy offset by the scale radius, so getTimelineCardPoints can switch sets
        // without recomputing.
        fun applyPlayTimelineCardPoints() {
            points.forEach { p ->
                val pos = (contentWidth * p.progress).toInt() + paddingStart + normalKeyPointRadius.toInt()
                p.position = pos
                timelineCardPoints.put(p.id, p)

                // 放大版
                val p1 = p.copy()
                val pos1 =
                    (contentWidth * p.progress).toInt() + paddingStart + scaleKeyPointRadius.toInt()
                p1.position = pos1
                scaledTimelinePoints.put(p1.id, p1)
            }
            postInvalidate()
        }
        // Deferred the same way as in setKeyPoints when the width is not yet known.
        if (contentWidth > 0) {
            applyPlayTimelineCardPoints()
        } else {
            post { applyPlayTimelineCardPoints() }
        }
    }

    /**
     * Sets both restore heights, for example when they could not be read at construction;
     * isScalable needs this value to be positive.
     */
    fun setOriginalMinMaxHeight(originalHeight: Int) {
        originalMinHeight = originalHeight
        originalMaxHeight = originalHeight
    }

    // 卡片点
    private val timelineCardPoints = LongSparseArray<KeyPoint>()

    /**
     * Chooses by the currently applied state, not the drag target, so the set matches the radius
     * used in onDraw.
     */
    private fun getTimelineCardPoints(): LongSparseArray<KeyPoint> {
        return if (needScale) scaledTimelinePoints else timelineCardPoints
    }

    override fun setProgress(progress: Int) {
        // Progress pushed from outside is dropped during a drag so the thumb stays under the
        // finger.
        if (mIsDragging) {
            return
        }
        super.setProgress(progress)
    }

    // -----------------数据bean

    data class KeyPoint(
        val progress: Float = 0f,
        val id: Long = 0,
        var position: Int = 0
    )

    interface OnUserSeekListener

    interface OnHandsUpListener

    interface OnScaleStateChangeListener
}
