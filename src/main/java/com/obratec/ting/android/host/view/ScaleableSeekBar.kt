/*
 * Implements a seek bar that enlarges its track and thumb while it is being touched, shrinks back
 * after an optional delay, and draws dot markers along the track. Touch handling picks a target
 * scale state, and setMNeedScale applies it through updateScaleState. That method swaps the
 * heights, thumb and progress drawables, then requests a layout, which can be animated with a
 * ChangeBounds transition on the parent. Marker positions are x pixels computed from each point's
 * progress fraction, recomputed in onSizeChanged and painted in onDraw on the track's vertical
 * center. An optional big thumb drawable replaces the native thumb; it is drawn in a ViewGroup
 * overlay of an ancestor and repositioned on each progress change. SeekBarListener is registered
 * with the base class at construction and records progress and drag state before forwarding to the
 * caller's listener.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.async.TaskScheduler
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.reflect.ReflectUtil
import com.obratec.ting.android.host.HostStyleables
import com.obratec.ting.android.host.view.other.ForbidableSeekBar
import com.obratec.ting.android.xmutil.Logger

/**
 * JvmOverloads exposes the defaulted trailing parameters as Java overloads, including the
 * two-argument constructor used for XML inflation.
 */
open class ScaleableSeekBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ForbidableSeekBar(context, attrs, defStyleAttr) {
    private val TAG = "ScaleableSeekBar"
    private var context: Context? = null
    /**
     * Toggles drawing of the timeline card points; the setter redraws only when the value actually
     * changes.
     */
    var enableTimelinePoints = true
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()
            }
        }

    interface OnUserSeekListener

    interface OnHandsUpListener

    /**
     * Marker on the track: progress is a fraction of the seekable width, and id keys the point in
     * the sparse arrays, so adding the same id again replaces it. position is the computed x
     * pixel, mutated in place whenever the width changes.
     */
    data class KeyPoint(
        val progress: Float = 0f,
        val id: Long = 0L, // Unique ID for each key point
        var position: Int = 0
    )
    /**
     * Plain key points, drawn with mKeyPointRadius; entries are added or replaced by id and never
     * removed by this class.
     */
    val keyPoints: LongSparseArray<KeyPoint> = LongSparseArray()
    /**
     * Timeline card points are kept twice: the originals, positioned for the normal radius, and
     * copies positioned for the scaled radius. This lets onDraw switch sets by needScale without
     * recomputing.
     */
    private val normalKeyPoints: LongSparseArray<KeyPoint> = LongSparseArray()
    private val scaledKeyPoints: LongSparseArray<KeyPoint> = LongSparseArray()
    /**
     * Last progress reported through SeekBarListener, used to place the big thumb overlay; it
     * stays 0 until the first progress callback.
     */
    private var currentProgress: Int = 0

    /**
     * Radii are converted from dp once, at construction, using the application instance rather
     * than this view's context.
     */
    val mKeyPointRadius = 1f * DensityUtils.dp2px(BaseApplication.mAppInstance,1)

    private val keyPointRadiusNormal = 1f * DensityUtils.dp2px(BaseApplication.mAppInstance,1.5f)
    private val keyPointRadiusScaled = 1f * DensityUtils.dp2px(BaseApplication.mAppInstance,2)

    private val keyPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var timelinePointPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Applied scale state; changed only through setMNeedScale.
     */
    private var needScale = false
    /**
     * Heights restored when scaling ends, captured at construction or set through
     * setOriginalMinMaxHeight; a value of 0 or the -1 from the pre-Q fallback disables scaling
     * through canScale.
     */
    private var originalMinHeight = 0
    private var originalMaxHeight = 0
    /**
     * Track height while scaled; 0 leaves the track height unchanged.
     */
    private var progressScaleHeight = 0
    private var progressScaleDrawable: Drawable? = null
    private var progressOriginDrawable: Drawable? = null
    /**
     * Thumb size while scaled, used only when there is no thumbScaleDrawable; both values must be
     * positive for hasThumbScale.
     */
    private var thumbScaleHeight = 0
    private var thumbScaleWidth = 0
    /**
     * Thumb restored on shrink, captured from the current thumb when a scale thumb resource is
     * set.
     */
    private var thumbOriginDrawable: Drawable? = null
    private var thumbScaleDrawable: Drawable? = null
    /**
     * Caller's listener; it receives the callbacks forwarded by SeekBarListener rather than being
     * installed on the base class.
     */
    private var externalSeekListener: SeekBar.OnSeekBarChangeListener? = null
    private var scaleStateListener: ScaleStateListener? = null

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; setProgress calls are dropped
     * during that time.
     */
    protected var mIsDragging: Boolean = false
    /**
     * Delay before shrinking after the finger lifts, read from the RestoreTimeMS attribute
     * (default 0).
     */
    private var restoreTimeMS: Long = 0

    /**
     * Removing before posting keeps at most one pending shrink. Repeated up, cancel and outside
     * events therefore only push the deadline back instead of queueing several resets.
     */
    fun scheduleHide() {
        TaskScheduler.removeMain(hideRunnable)
        TaskScheduler.postMainDelayed(hideRunnable, restoreTimeMS)
    }

    /**
     * Declared after scheduleHide but initialized before the init block, so it exists before any
     * touch can reach scheduleHide.
     */
    private val hideRunnable: Runnable = Runnable { setMNeedScale(false) }
    private val seekListener = SeekBarListener()

    /**
     * When true, updateScaleState wraps the height change in a ChangeBounds transition on the
     * parent.
     */
    var enableScaleAnimation = false

    // The listener is not stored; it always reads as null.
    var mIOnHandsUpListener: OnHandsUpListener?
        get() = null
        set(value) {}

    /**
     * Optional large thumb drawn in an ancestor's overlay. While it is set, the native thumb is
     * cleared and the scale thumb drawable is parked in savedThumbDrawable.
     */
    private var bigThumbDrawable: Drawable? = null
    private var savedThumbDrawable: Drawable? = null

    /**
     * overlayDrawable is the drawable placed in the overlay; overlayAttached records whether it is
     * currently added, which guards against adding or removing it twice.
     */
    private var overlayDrawable: Drawable? = null
    private var overlayAttached = false

    /**
     * overlayHost is the ancestor chosen to hold the overlay; overlayParent is the one it was
     * actually added to, and removal uses overlayParent.
     */
    private var overlayParent: ViewGroup? = null
    private var overlayHost: ViewGroup? = null

    /**
     * Half the big thumb's intrinsic width, so the drawable is centered on the progress position.
     */
    private var bigThumbOffset: Int = 0

    /**
     * Reads the scale attributes; a resource id of 0 means no swap drawable. When a swap drawable
     * exists, the current thumb or progress drawable is kept as the one to restore.
     */
    init {
        this.context = context
        val typedArray: TypedArray? =
            context?.obtainStyledAttributes(attrs, HostStyleables.ScaleableSeekBar, defStyleAttr, 0)
        val keyPointColor: Int? =
            typedArray?.getColor(HostStyleables.ScaleableSeekBar_scaleableSeekBar_KeyPointColor, Color.BLACK)
        progressScaleHeight = typedArray?.getDimensionPixelSize(
            HostStyleables.ScaleableSeekBar_scaleableSeekBar_ProgressScaleHeight, 0
        ) ?: 0
        thumbScaleHeight = typedArray?.getDimensionPixelSize(
            HostStyleables.ScaleableSeekBar_scaleableSeekBar_ThumbScaleHeight, 0
        ) ?: 0
        thumbScaleWidth = typedArray?.getDimensionPixelSize(
            HostStyleables.ScaleableSeekBar_scaleableSeekBar_ThumbScaleWidth, 0
        ) ?: 0
        restoreTimeMS =
            (typedArray?.getInt(HostStyleables.ScaleableSeekBar_scaleableSeekBar_RestoreTimeMS, 0) ?: 0).toLong()
        val thumbScaleResId = typedArray?.getResourceId(
            HostStyleables.ScaleableSeekBar_scaleableSeekBar_ThumbScaleResource, 0
        ) ?: 0
        if (thumbScaleResId != 0) {
            thumbScaleDrawable = resources.getDrawable(thumbScaleResId)
            thumbOriginDrawable = thumb
        }
        val progressScaleResId = typedArray?.getResourceId(
            HostStyleables.ScaleableSeekBar_scaleableSeekBar_ProgressScaleResource, 0
        ) ?: 0
        if (progressScaleResId != 0) {
            progressOriginDrawable = progressDrawable
            progressScaleDrawable = resources.getDrawable(progressScaleResId)
        }
        typedArray?.recycle()
        keyPointPaint.color = keyPointColor ?: Color.BLACK
        keyPointPaint.strokeWidth = 5f
        keyPointPaint.style = Paint.Style.FILL
        timelinePointPaint.color = 0xE5FFFFFF.toInt()
        timelinePointPaint.style = Paint.Style.FILL
        // Captured after the superclass constructor has applied its attributes, so these are the
        // heights from the layout.
        originalMinHeight = getMinHeightCompat()
        originalMaxHeight = getMaxHeightCompat()
        // Must go through super, because the override below only stores the listener; this
        // internal listener is what tracks progress and dragging.
        super.setOnSeekBarChangeListener(seekListener)
    }

    /**
     * Scaling is possible only when both original heights are positive and there is something to
     * enlarge, either a track height or a thumb size.
     */
    private fun canScale(): Boolean {
        return originalMinHeight > 0 && originalMaxHeight > 0 && (progressScaleHeight > 0 || hasThumbScale())
    }

    /**
     * Does nothing when scaling is impossible or the value is unchanged, so the listener fires
     * only on real transitions.
     */
    private fun setMNeedScale(value: Boolean) {
        if (!canScale()) {
            return
        }
        if (needScale != value) {
            needScale = value
            updateScaleState()
            scaleStateListener?.onScaleStateChanged(needScale)
        }
    }

    /**
     * Leaves the base class untouched: SeekBarListener stays installed and forwards to l. Passing
     * null just stops the forwarding.
     */
    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        this.externalSeekListener = l
    }

    fun setOnUserSeekListener(listener: OnUserSeekListener) {
        // The listener is not used.
    }

    fun setOnScaleStateChangeListener(listener: ScaleStateListener?) {
        scaleStateListener = listener
    }

    /**
     * Applies needScale in this order: track heights, thumb, progress drawable, then requestLayout
     * so the new min and max heights take effect.
     */
    private fun updateScaleState() {
        if (!canScale()) {
            return
        }
        val parentView: View? = parent as? View
        // beginDelayedTransition captures the current bounds before the heights change, so the
        // following layout animates instead of jumping.
        if (parentView is ViewGroup && enableScaleAnimation) {
            TransitionManager.beginDelayedTransition(parentView, ChangeBounds())
        }
        Log.d(
            TAG,
            "updateScaleState, mNeedScale: $needScale, mProgressScaleHeight: $progressScaleHeight, mOriginalMaxHeight: $originalMaxHeight"
        )
        // Min and max are set to the same value, which fixes the track height in either state.
        if (needScale && progressScaleHeight > 0) {
            setMinHeightCompat(progressScaleHeight)
            setMaxHeightCompat(progressScaleHeight)
        } else {
            setMinHeightCompat(originalMinHeight)
            setMaxHeightCompat(originalMaxHeight)
        }
        // Three thumb cases: swap to the scale drawable, swap back to the original, or, with
        // size-only scaling, reset the bounds to the intrinsic size when shrinking. In the
        // size-only case the enlarging happens in onDraw.
        if (needScale && thumbScaleDrawable != null) {
            setThumb(thumbScaleDrawable)
        } else if (!needScale && thumbScaleDrawable != null) {
            setThumb(thumbOriginDrawable)
        } else if (!needScale && hasThumbScale()) {
            val thumb = thumb
            if (thumb != null) {
                scaleThumb(thumb.intrinsicHeight, thumb.intrinsicWidth)
            }
        }
        // The progress drawable is swapped only when a scale drawable exists; otherwise only its
        // height changes.
        if (needScale && progressScaleDrawable != null) {
            setProgressDrawable(progressScaleDrawable)
        } else if (!needScale && progressScaleDrawable != null) {
            setProgressDrawable(progressOriginDrawable)
        }
        this.requestLayout()
    }

    // 以thumb当前中心为准，把thumb的bounds调整为目标大小
    private fun scaleThumb(targetHeight: Int, targetWidth: Int) {
        // Non-positive targets and a missing thumb leave the bounds untouched.
        if (targetHeight <= 0 || targetWidth <= 0) {
            return
        }
        val thumb = thumb ?: return
        val bounds = thumb.bounds
        if (bounds.height() != targetHeight || bounds.width() != targetWidth) {
            // Example: bounds left 10 and right 30 with a target width of 30 give centerX 20 and
            // halfWidth 15, so the new left is 5 and the new right is 35.
            val centerX = (bounds.left + bounds.right) / 2
            val halfWidth = targetWidth / 2
            val centerY = (bounds.top + bounds.bottom) / 2
            val halfHeight = targetHeight / 2
            thumb.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
        }
    }

    /**
     * From Android Q the public getter is used. Before that, the field mMaxHeight is read through
     * ReflectUtil, and the result is -1 if the read throws or returns a non-Int, which makes
     * canScale false.
     */
    private fun getMaxHeightCompat(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return maxHeight
        }
        var maxHeight = -1
        try {
            val mMaxHeightObj: Any? =
                ReflectUtil.getFieldValue(this, "mMaxHeight", true)
            if (mMaxHeightObj is Int) {
                maxHeight = mMaxHeightObj
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        return maxHeight
    }

    /**
     * Same pattern as getMaxHeightCompat, for the minimum height.
     */
    private fun getMinHeightCompat(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return minHeight
        }
        var minHeight = -1
        try {
            val mMinHeightObj: Any? =
                ReflectUtil.getFieldValue(this, "mMinHeight", true)
            if (mMinHeightObj is Int) {
                minHeight = mMinHeightObj
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        return minHeight
    }

    /**
     * Before Q the field is written through ReflectUtil; unlike the getters, no exception is
     * caught here.
     */
    private fun setMaxHeightCompat(maxHeight: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setMaxHeight(maxHeight)
            return
        }
        ReflectUtil.setFieldValue(this, "mMaxHeight", maxHeight)
    }

    private fun setMinHeightCompat(minHeight: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setMinHeight(minHeight)
            return
        }
        ReflectUtil.setFieldValue(this, "mMinHeight", minHeight)
    }

    /**
     * Size-only thumb scaling needs both a positive height and a positive width.
     */
    private fun hasThumbScale(): Boolean {
        return thumbScaleHeight > 0 && thumbScaleWidth > 0
    }

    /**
     * Track width in pixels between the horizontal paddings; zero or negative before the view is
     * laid out.
     */
    private val seekableWidth: Int
        get() = width - paddingStart - paddingEnd

    /**
     * Places each point at paddingStart plus its fraction of the seekable width, shifted by the
     * marker radius. Example: seekableWidth 300, progress 0.5, paddingStart 20 and a radius of 3
     * px give x 173. The caller's objects are mutated and stored, so later size changes move them
     * too.
     */
    fun setKeyPoints(points: List<KeyPoint>) {
        val action = {
            for (point in points) {
                point.position = (seekableWidth * point.progress).toInt() + paddingStart + mKeyPointRadius.toInt()
                keyPoints.put(point.id, point)
            }
            postInvalidate()
        }
        // With no width yet, the computation is posted to run later rather than using a zero width
        // now.
        if (seekableWidth <= 0) {
            post { action.invoke() }
        } else {
            action.invoke()
        }
    }

    /**
     * 设置 时间轴线代点
     */
    fun setPlayTimelineCardPoints(points: List<KeyPoint>) {
        // Builds both radius variants of each point: the original object gets the normal offset
        // and a data class copy gets the scaled one, each under the same id in its own array.
        val action = Runnable {
            for (point in points) {
                point.position =
                    (seekableWidth * point.progress).toInt() + paddingStart + keyPointRadiusNormal.toInt()
                normalKeyPoints.put(point.id, point)
                // Copying keeps the two positions independent; onSizeChanged later updates each
                // array with its own radius.
                val copy = point.copy()
                copy.position =
                    (seekableWidth * point.progress).toInt() + paddingStart + keyPointRadiusScaled.toInt()
                scaledKeyPoints.put(copy.id, copy)
            }
            postInvalidate()
        }
        val cond = seekableWidth > 0
        if (cond) {
            action.run()
        } else {
            post(action)
        }
    }

    /**
     * Draw order: possibly enlarge the thumb, let the base class draw the track and thumb, then
     * draw the markers on top.
     */
    override fun onDraw(canvas: Canvas) {
        // Size-only thumb scaling is reapplied on every draw while scaled, so the enlarged bounds
        // come back after anything else resets the thumb bounds.
        if (needScale && hasThumbScale() && thumbScaleDrawable == null) {
            scaleThumb(thumbScaleHeight, thumbScaleWidth)
        }
        super.onDraw(canvas)
        // All markers share the vertical center of the padded content area.
        val cy: Float =
            paddingTop + (height - paddingTop - paddingBottom).toFloat() / 2 // Same Y position as the progress
        if (this.keyPoints.size() > 0) {
            for (i in 0 until this.keyPoints.size()) {
                val point = this.keyPoints.valueAt(i)
                if (point != null) {
                    canvas.drawCircle(
                        point.position.toFloat(),
                        cy,
                        mKeyPointRadius,
                        keyPointPaint
                    )
                }
            }
        }
        // Timeline points use the set and radius for the current scale state; enableTimelinePoints
        // hides them without discarding them.
        if (this.getTimelineCardPoints().size() > 0 && enableTimelinePoints) {
            for (i in 0 until this.getTimelineCardPoints().size()) {
                val point = this.getTimelineCardPoints().valueAt(i)
                if (point != null) {
                    canvas.drawCircle(
                        point.position.toFloat(),
                        cy,
                        if (needScale) keyPointRadiusScaled else keyPointRadiusNormal,
                        timelinePointPaint
                    )
                }
            }
        }

        drawExtra(canvas)
    }

    /**
     * Returns the live array, not a copy.
     */
    private fun getTimelineCardPoints(): LongSparseArray<KeyPoint> {
        return if (needScale) {
            scaledKeyPoints
        } else {
            normalKeyPoints
        }
    }

    // 目前不做额外绘制
    private fun drawExtra(canvas: Canvas) {
    }

    /**
     * Recomputes the x positions of all three marker sets for the new width. If a big thumb is
     * set, it also moves the overlay, adding it only while the view is shown.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 在布局变化时，重新计算位置
        if (keyPoints != null) {
            val seekableWidth = this.seekableWidth

            for (index in 0 until keyPoints.size()) {
                val key: Long =keyPoints.keyAt(index)
                val value = keyPoints.valueAt(index)
                value.position = (seekableWidth * value.progress).toInt() + paddingStart + mKeyPointRadius.toInt()
            }
            postInvalidate()
        }
        for (index in 0 until normalKeyPoints.size()) {
            val value = normalKeyPoints.valueAt(index)
            value.position = (seekableWidth * value.progress).toInt() + paddingStart + keyPointRadiusNormal.toInt()
        }
        for (index in 0 until scaledKeyPoints.size()) {
            val value = scaledKeyPoints.valueAt(index)
            value.position = (seekableWidth * value.progress).toInt() + paddingStart + keyPointRadiusScaled.toInt()
        }
        if (bigThumbDrawable != null) {
            updateOverlayPosition(isShown)
        }
    }

    //只能按下的时候放大
    private var targetNeedScale = false

    /**
     * Schedules the delayed shrink on up, cancel and outside before the base dispatch.
     * onTouchEvent schedules it again for the same events, and scheduleHide's remove-then-post
     * keeps a single pending run.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        Logger.d(TAG, event?.action.toString())
        when (event?.action) {
            MotionEvent.ACTION_OUTSIDE -> {
                Logger.d(TAG, "dispatchTouchEvent ACTION_OUTSIDE")
                scheduleHide()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger.d(TAG, "dispatchTouchEvent ACTION_UP")
                scheduleHide()
            }

            else -> {}
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The base class handles the event first; its result decides whether a down or move counts
        // as an active touch that enlarges the bar.
        val handled = super.onTouchEvent(event)

        var shouldScale = false

        when (event?.action) {
            //手指按下或移动
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE  -> {

                // When seeking is disabled, shouldScale stays false, so touches never enlarge the
                // bar.
                if (isCanSeek) {
                    //允许拖动时，跟随事件是否被处理
                    shouldScale = handled
                }
            }


            MotionEvent.ACTION_OUTSIDE -> {

                Logger.d(TAG, "onTouchEvent ACTION_OUTSIDE")
                scheduleHide()
            }
            //手抬起的时候
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                Logger.d(TAG, "onTouchEvent ACTION_UP")
                scheduleHide()
            }

            else -> {}
        }
        // 状态变化时才重新调度
        if (targetNeedScale != shouldScale) {
            // Example: a handled down sets the target to true and scales at once, also cancelling
            // a shrink pending from an earlier lift. On up the target becomes false; with
            // restoreTimeMS 500 the shrink runs 500 ms later, and with 0 it happens immediately
            // through setMNeedScale.
            targetNeedScale = shouldScale
            //移除隐藏效果
            TaskScheduler.removeMain(hideRunnable)
            //如果手指松开并且恢复动画时间存在
            if (!targetNeedScale && restoreTimeMS > 0) {
                Logger.d(TAG, "mTargetNeedScale = FALSE")
                scheduleHide()
            } else {
                setMNeedScale(targetNeedScale)
                Logger.d(TAG, "mTargetNeedScale = TRUE")
            }
        }
        Logger.d(TAG, "onTouchEvent handled = $handled")
        return handled
    }

    /**
     * changedView may be this view or an ancestor, so visibility changes anywhere up the hierarchy
     * reach here. Becoming visible reattaches the big thumb if one is set.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            Logger.d(TAG, "onVisibilityChanged")
            //移除隐藏效果
            TaskScheduler.removeMain(hideRunnable)
            //取消放大并移除大图标
            setMNeedScale(false)
            detachOverlay()
        } else {
            if (bigThumbDrawable != null) {
                attachBigThumb()
            }
        }
    }

    /**
     * Cancels the pending shrink and takes the drawable out of the ancestor's overlay, which lives
     * outside this view, before the base detach runs.
     */
    override fun onDetachedFromWindow() {
        Logger.d(TAG, "onDetachedFromWindow")
        //移除隐藏效果
        TaskScheduler.removeMain(hideRunnable)
        //取消放大并移除大图标
        setMNeedScale(false)
        detachOverlay()
        super.onDetachedFromWindow()
    }

    private fun detachOverlay() {
        removeOverlay()
    }

    /**
     * Turning seeking off also shrinks the bar at once, because touches can no longer keep it
     * enlarged.
     */
    override fun setCanSeek(isCanSeek: Boolean) {
        super.setCanSeek(isCanSeek)
        if (!isCanSeek) {
            setMNeedScale(false)
        }
    }

    /**
     * With a drawable: stores half its width, parks thumbScaleDrawable so updateScaleState will
     * not bring a thumb back, keeps the first known original thumb, clears the native thumb and
     * attaches the overlay. With null: removes the overlay and restores both thumb drawables.
     */
    fun setBigThumbDrawable(drawable: Drawable?) {
        bigThumbDrawable = drawable
        if (bigThumbDrawable != null) {
            bigThumbOffset = bigThumbDrawable!!.intrinsicWidth / 2
            savedThumbDrawable = thumbScaleDrawable
            thumbScaleDrawable = null
            if (thumbOriginDrawable == null) {
                thumbOriginDrawable = thumb
            }
            setThumb(null)
            attachBigThumb()
            invalidate()
        } else {
            detachOverlay()
            thumbScaleDrawable = savedThumbDrawable
            setThumb(thumbOriginDrawable)
        }
    }

    /**
     * rootBounds are in the coordinate space of parent, the ancestor whose overlay receives the
     * drawable.
     */
    private fun addOverlay(rootBounds: Rect, parent: ViewGroup) {
        overlayDrawable?.let {
            it.bounds = rootBounds
            parent.overlay.add(it)
            overlayParent = parent
            overlayAttached = true
            Logger.d(TAG, "添加overlay到parent: ${parent.javaClass.simpleName}")
        }
    }

    /**
     * Removes any previous overlay first so repeated calls never add the drawable twice, then
     * picks a host and adds the drawable if its bounds can be computed.
     */
    private fun attachBigThumb() {
        detachOverlay()
        bigThumbDrawable?.let { thumb ->
            overlayDrawable = thumb
            overlayHost = findSuitableParent()
            updateOverlayPosition(true)
        }
    }

    /**
     * Walks up at most 10 ancestors, summing each view's top, until the sum reaches 100 dp, so
     * this view lies at least that far below the chosen host's top. Example: at density 2 the
     * limit is 200 px; this.top 80 stays below it, and adding the parent's top of 150 makes 230,
     * so the grandparent is chosen.
     */
    private fun findSuitableParent(): ViewGroup? {
        val density = getContext().resources.displayMetrics.density
        val belowOffsetPx = (100 * density).toInt() // 至少100dp的偏移量

        var current: View? = this
        var targetParent: ViewGroup? = null
        var level = 0
        var totalTopOffset = 0 // 累计的top偏移量

        Logger.d(TAG, "开始寻找合适的parent，最小偏移: ${belowOffsetPx}px")

        // 从当前View开始向上遍历，最多10层
        while (current != null && current.parent is ViewGroup && level < 10) {
            val parent = current.parent as ViewGroup

            // 累加当前位置的top偏移
            totalTopOffset += current.top

            Logger.d(TAG, "检查parent level=$level, 累计top=${totalTopOffset}px, 当前view.top=${current.top}px, className=${parent.javaClass.simpleName}")

            // 累计的top偏移达到最小偏移时，使用当前parent
            if (totalTopOffset >= belowOffsetPx) {
                targetParent = parent
                Logger.d(TAG, "找到合适的parent level=$level, 累计top=${totalTopOffset}px")
                break
            }

            current = parent
            level++
        }

        // 如果没找到合适的parent，使用当前View的直接parent
        if (targetParent == null) {
            Logger.d(TAG, "未找到合适的parent，累计top=${totalTopOffset}px，使用直接parent")
            // Fallback when no ancestor within 10 levels qualifies; null if the direct parent is
            // not a ViewGroup.
            targetParent = parent as? ViewGroup
        }

        return targetParent
    }

    /**
     * Returns null, leaving the overlay unchanged, when there is no drawable, no width yet or a
     * non-positive max.
     */
    private fun computeOverlayBounds(parent: ViewGroup): Rect? {
        val drawable = overlayDrawable ?: return null
        val width = seekableWidth
        if (width <= 0 || max <= 0) {
            return null
        }

        // 计算this相对于目标parent的累计偏移
        val offset = computeOffsetTo(parent)

        // Example: width 400, progress 25 of max 100, paddingStart 16 and offset.x 40 give
        // thumbCenter 40 + 16 + 100 = 156. A 48 px wide drawable has bigThumbOffset 24, so left is
        // 132 and right is 180.
        val ratio = (currentProgress.toFloat() / max.toFloat())
        // 计算thumb在当前View中的位置
        val thumbCenterInCurrentView = paddingStart + (width * ratio).toInt()
        // 转换为目标parent的坐标系
        val thumbCenter = offset.x + thumbCenterInCurrentView

        val progressDrawable = progressDrawable
        // Centers the drawable vertically on the progress drawable's bounds, falling back to the
        // center of the view's height when there is no progress drawable.
        val top: Int = if (progressDrawable != null) {
            val progressBounds = progressDrawable.bounds
            val progressCenter = offset.y + progressBounds.top + progressBounds.height() / 2
            progressCenter - drawable.intrinsicHeight / 2
        } else {
            offset.y + (height - drawable.intrinsicHeight) / 2
        }

        val left = thumbCenter - bigThumbOffset
        val right = left + drawable.intrinsicWidth
        val bottom = top + drawable.intrinsicHeight

        return Rect(left, top, right, bottom)
    }

    /**
     * Sums left and top for this view and each ancestor below parent, giving this view's position
     * in parent's coordinates. If parent is not an ancestor, the sum runs up to the root.
     */
    private fun computeOffsetTo(parent: ViewGroup): Point {
        var x = 0
        var y = 0
        var current: View? = this
        while (current != null && current != parent && current.parent is ViewGroup) {
            x += current.left
            y += current.top
            current = current.parent as View
        }

        Logger.d(TAG, "计算相对位置: 累计x=${x}px, 累计y=${y}px")
        return Point(x, y)
    }

    /**
     * autoAdd defaults to false, so progress updates only move an overlay that is already
     * attached.
     */
    private fun updateOverlayPosition(autoAdd: Boolean = false) {
        val parent = overlayHost ?: return
        val rootBounds = computeOverlayBounds(parent) ?: return
        if (overlayAttached) {
            updateOverlayBounds(rootBounds)
        } else if (autoAdd) {
            addOverlay(rootBounds, parent)
        }
    }

    /**
     * Moves only a drawable that is already attached; otherwise it does nothing.
     */
    private fun updateOverlayBounds(rootBounds: Rect) {
        if (overlayAttached) {
            overlayDrawable?.bounds = rootBounds
            Logger.d(TAG, "直接更新overlay bounds: $rootBounds")
        }
    }

    /**
     * Removes the drawable from overlayParent, the group it was added to, even if overlayHost has
     * changed since.
     */
    private fun removeOverlay() {
        if (overlayAttached) {
            overlayDrawable?.let { drawable ->
                overlayParent?.overlay?.remove(drawable)
            }
            overlayAttached = false
            overlayParent = null
        }
    }

    /**
     * Sets both restore heights at once; a positive value can enable scaling through canScale.
     */
    fun setOriginalMinMaxHeight(height: Int) {
        originalMinHeight = height
        originalMaxHeight = height
    }

    /**
     * Takes effect on the next updateScaleState, not immediately.
     */
    fun setProgressScaleHeight(height: Int) {
        progressScaleHeight = height
    }

    fun setProgressScaleDrawable(drawable: Drawable) {
        progressScaleDrawable = drawable
        invalidate()
    }

    /**
     * Installs the drawable at once and makes it the one restored when shrinking.
     */
    fun setProgressOriginDrawable(drawable: Drawable) {
        progressOriginDrawable = drawable
        setProgressDrawable(progressOriginDrawable)
        invalidate()
    }

    /**
     * Captures the current progress drawable as the original, so call it while the normal drawable
     * is installed.
     */
    fun setProgressScaleDrawable(resId: Int) {
        if (resId != 0) {
            progressOriginDrawable = progressDrawable
            progressScaleDrawable = resources.getDrawable(resId)
        }
    }

    fun setThumbScaleHeight(height: Int) {
        thumbScaleHeight = height
    }

    fun setThumbScaleWidth(width: Int) {
        thumbScaleWidth = width
    }

    /**
     * Captures the current thumb as the original, so call it while the normal thumb is installed.
     */
    fun setThumbScaleDrawable(resId: Int) {
        if (resId != 0) {
            thumbScaleDrawable = resources.getDrawable(resId)
            thumbOriginDrawable = this.thumb
        }
    }

    /**
     * Installs the thumb at once and makes it the one restored when shrinking or when the big
     * thumb is cleared.
     */
    open fun setThumbOriginDrawable(drawable: Drawable) {
        thumbOriginDrawable = drawable
        setThumb(thumbOriginDrawable)
        invalidate()
    }

    fun setRestoreTimeMS(restoreTimeMS: Long) {
        this.restoreTimeMS = restoreTimeMS
    }

    /**
     * Ignored while the user drags, so programmatic updates do not pull the thumb away from the
     * finger.
     */
    override fun setProgress(progress: Int) {
        if (mIsDragging) {
            return
        }
        super.setProgress(progress)
    }

    interface ScaleStateListener {
        fun onScaleStateChanged(isScaled: Boolean)
    }

    /**
     * Inner class so each callback can update this seek bar's state before forwarding to
     * externalSeekListener.
     */
    inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {

        /**
         * Every progress change, whether from the user or from code, repositions an attached big
         * thumb.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            currentProgress = progress
            externalSeekListener?.onProgressChanged(seekBar, progress, fromUser)
            if (bigThumbDrawable != null) {
                updateOverlayPosition()
            }
        }

        /**
         * Sets the dragging flag before forwarding, so setProgress calls made from the caller's
         * callback are already blocked.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            mIsDragging = true
            externalSeekListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            mIsDragging = false
            externalSeekListener?.onStopTrackingTouch(seekBar)
        }
    }

}
