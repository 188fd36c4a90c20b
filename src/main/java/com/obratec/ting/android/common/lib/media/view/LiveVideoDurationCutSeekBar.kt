/*
 * Shows a horizontal strip of video thumbnails under two draggable cursors, and reports the chosen
 * clip's start and end in milliseconds to a VideoClipRangeListener. A time is the cursor's
 * fraction of the track times the span the track stands for (the max cut duration, or the whole
 * video if that is shorter), plus an offset from how far the thumbnail list has been scrolled.
 * setDuration sets the durations, the minimum cursor gap and whether the list may scroll.
 * Thumbnails arrive through setThumbBitmap and the view recycles them on detach. Touch hit-testing
 * uses the cursor y that dispatchDraw computes.
 */
package com.obratec.ting.android.common.lib.media.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.AttrStyleables
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 时间选择进度条
 */
class LiveVideoDurationCutSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    companion object

    /** recyclerview滚动的距离  */
    private var scrollDistance = 0f

    /** 是否正在拖动列表  */
    private var scrolling = false

    /** 是否测量过首次  */
    private var measuredOnce = false

    /** 最短时长对应比例  */
    private var minDurationPercent = 0f

    /** 视频总时长 毫秒  */
    private var totalDurationMs: Long = 0

    /** 两端坐标  */
    private var leftBound = 0

    /** 两端坐标  */
    private var rightBound = 0

    /** y坐标  */
    private var cursorCenterY = 0

    /** 左侧游标x坐标  */
    private var leftCursorX = 0f

    /** 右侧游标x坐标  */
    private var rightCursorX = 0f

    /** 上一个点位位置  */
    private var lastX = 0f

    /** 移动的距离  */
    private var moveDelta = 0f

    /** 是否拖动的左侧  */
    private var draggingLeft = false

    /** 是否拖动的右侧  */
    private var draggingRight = false

    /** 宽  */
    private var viewWidth = 0

    /** 高  */
    private var viewHeight = 0

    /** 轨道宽度  */
    private var trackWidth = 400

    /** 缩略图数量  */
    private var segmentCount = 8

    /** 缩略图边长  */
    private var thumbSize = 0

    /** 游标画笔  */
    private val paint = Paint().apply { color = Color.parseColor("#b3ffffff") }

    /** 左侧矩形  */
    private val leftRect = Rect()

    /** 右侧矩形  */
    private val rightRect = Rect()

    /** 适配器  */
    private val thumbAdapter: ThumbAdapter by lazy { ThumbAdapter() }

    /** 布局管理对象  */
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }

    /** ontouch时禁止滚动  */
    private val disableScrollListener by lazy { DisableScrollTouchListener() }

    /** recyclerview  */
    private lateinit var recyclerView: RecyclerView

    /** 左游标图片  */
    private var leftBitmap: Bitmap? = null

    /** 右游标图片  */
    private var rightBitmap: Bitmap? = null

    /** 游标图片宽高  */
    private val cursorWidth: Int

    /**
     * Fixed in init. trackWidth, both bounds and the width of the gap placeholders all derive from
     * cursorWidth. The touch hit box reaches cursorWidth to either side of a cursor and is
     * cursorHeight tall.
     */
    private val cursorHeight: Int

    /** 视频剪切起始/终止时间  */
    private var leftTimeMs: Long = 0
    /**
     * Rewritten by updateRange only while a listener is set, so the attribute values here never
     * move the cursors.
     */
    private var rightTimeMs: Long = 0
    /**
     * init reads these from attributes in seconds and setDuration overwrites them in ms. When the
     * video is at least maxCutDurationMs long, the full track width stands for maxCutDurationMs.
     */
    private var minCutDurationMs: Long = 0
    private var maxCutDurationMs: Long = 0

    /** range 监听器  */
    private var rangeListener: VideoClipRangeListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.LiveVideoDurationCutSeekBar, defStyle, 0)
        leftBitmap = BitmapFactory.decodeResource(resources, typedArray.getResourceId(AttrStyleables.LiveVideoDurationCutSeekBar_cursorDrawableLeft, DrawableIds.livecomm_ic_video_cut_left_cursor))
        rightBitmap = BitmapFactory.decodeResource(resources, typedArray.getResourceId(AttrStyleables.LiveVideoDurationCutSeekBar_cursorDrawableRight, DrawableIds.livecomm_ic_video_cut_right_cursor))
        cursorWidth = typedArray.getDimensionPixelSize(AttrStyleables.LiveVideoDurationCutSeekBar_cursorDrawableWidth, DensityUtils.dp2px(BaseApplication.mAppInstance, 20))
        cursorHeight = typedArray.getDimensionPixelSize(AttrStyleables.LiveVideoDurationCutSeekBar_cursorDrawableHeight, DensityUtils.dp2px(BaseApplication.mAppInstance, 60))
        leftTimeMs = typedArray.getInteger(AttrStyleables.LiveVideoDurationCutSeekBar_cursorLeftTimeMs, 0).toLong()
        rightTimeMs = typedArray.getInteger(AttrStyleables.LiveVideoDurationCutSeekBar_cursorRightTimeMs, 100000).toLong()
        // The seconds value is multiplied by 1000L, so the product is a Long; the defaults give
        // 5000 and 30000 ms.
        minCutDurationMs = typedArray.getInteger(AttrStyleables.LiveVideoDurationCutSeekBar_minCutDurationSeconds, 5) * 1000L
        maxCutDurationMs = typedArray.getInteger(AttrStyleables.LiveVideoDurationCutSeekBar_maxCutDurationSeconds, 30) * 1000L
        typedArray.recycle()
        leftBitmap?.let {
            val matrix = Matrix()
            // The scale factors make the decoded bitmap exactly cursorWidth by cursorHeight; for
            // example, a 60x180 px source with a 30x90 px cursor is scaled by 0.5 on both axes.
            matrix.postScale(cursorWidth.toFloat() / it.width, cursorHeight.toFloat() / it.height)
            leftBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
        }
        rightBitmap?.let {
            val matrix = Matrix()
            matrix.postScale(cursorWidth.toFloat() / it.width, cursorHeight.toFloat() / it.height)
            rightBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
        }
        // The list becomes a child view, so super.dispatchDraw paints it first and the shading and
        // cursors are drawn over it.
        initRecyclerView()
    }

    /**
     * 根据移动的距离计算时长
     *
     * @param currentValue
     * @return
     */
    private fun progressFromValue(currentValue: Float): Long {
        // Maps an x coordinate to ms within the visible span. Example: trackWidth 960, leftBound
        // 60, x 300 and a 30000 ms span give 240/960*30000 = 7500 ms.
        val newProgress = (currentValue - leftBound) / trackWidth * (if (totalDurationMs >= maxCutDurationMs) maxCutDurationMs.toFloat() else totalDurationMs.toFloat())
        return newProgress.toLong()
    }

    /**
     * 根据 recyclerview 滚动距离返回时长
     *
     * @param scrollValue
     * @return
     */
    private fun scrollToDuration(scrollValue: Float): Long {
        val surplusVideoDuration = totalDurationMs - maxCutDurationMs
        // Example: segmentCount 16 and thumbSize 120 give 960 px of extra scroll; scrolling 480 px
        // is a fraction of 0.5, which with a 30000 ms surplus adds 15000 ms.
        val fraction = scrollValue / ((segmentCount - 8) * thumbSize)
        // With 8 or fewer thumbs, or a video no longer than the max cut, there is nothing to
        // scroll through, so the offset is 0.
        if (surplusVideoDuration < 0 || segmentCount <= 8) {
            return 0
        }
        return (fraction * surplusVideoDuration).toLong()
    }

    /**
     * 初始化缩略图列表
     */
    private fun initRecyclerView() {
        recyclerView = RecyclerView(context).apply {
            layoutManager = linearLayoutManager
            adapter = thumbAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a finger drag sets this flag, and onScrolled then reacts to scrolling
                    // only while it is set.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 手指拖动
                        scrolling = true
                    }
                    // The finished callback fires on every return to idle, whatever started the
                    // scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动停止
                        rangeListener?.onRangeChangeFinished()
                        scrolling = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollDistance = scrollXDistance.toFloat()
                    // Updates only come from a finger drag; fling or programmatic scrolls after
                    // the drag state ends are ignored. A distance of 0 is still applied, so
                    // scrolling back to the start resets the offset.
                    if (scrollDistance < 0 || !scrolling) {
                        return
                    }
                    updateRange()
                }
            })
        }
        // The list is 40dp tall and centered vertically; each thumbnail inside it is sized to
        // thumbSize.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BaseApplication.mAppInstance, 40))
        params.gravity = Gravity.CENTER
        addView(recyclerView, params)
    }

    /**
     * 设置最小选择比例
     *
     * @param percent
     */
    private fun setMinDurationPercent(percent: Float) {
        // The fraction of trackWidth that must stay between the cursors; requestLayout schedules a
        // new measure and draw.
        minDurationPercent = percent
        requestLayout()
    }

    /**
     * 清空所有缩略图
     */
    private fun clearThumbs() {
        // The bitmaps are recycled, not just dropped, so callers must not draw them after this.
        thumbAdapter.recycleAndClear()
    }

    /**
     * 去除滚动监听
     */
    private fun removeDisableScroll() {
        recyclerView.removeOnItemTouchListener(disableScrollListener)
    }

    /**
     * 添加滚动监听
     */
    private fun addDisableScroll() {
        // The listener intercepts every touch, which stops the user from dragging the list.
        recyclerView.addOnItemTouchListener(disableScrollListener)
    }

    /**
     * 更新当前rang 时间区间 催促左右游标
     */
    private fun updateRange() {
        // A redraw always happens; the times are recomputed and reported only when a listener is
        // set, left before right.
        invalidate()
        rangeListener?.let {
            // Both ends get the same scroll offset, so scrolling shifts the window while keeping
            // its length.
            leftTimeMs = progressFromValue(leftCursorX) + scrollToDuration(scrollDistance)
            it.onLeftChanged(leftTimeMs)
            rightTimeMs = progressFromValue(rightCursorX) + scrollToDuration(scrollDistance)
            it.onRightChanged(rightTimeMs)
        }
    }

    /**
     * Computes cursorCenterY, which puts the cursor bitmaps against the bottom edge; onTouchEvent
     * tests against this value, so hits are measured from the last draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // 绘制两端闭合区域
        cursorCenterY = height - cursorHeight / 2

        leftRect.left = 0
        // The shaded band is thumbSize tall, centered within the cursor bitmap's height and
        // measured from the top of the view.
        leftRect.top = ((leftBitmap?.height ?: 0) - thumbSize) / 2
        leftRect.right = leftCursorX.toInt()
        leftRect.bottom = leftRect.top + thumbSize
        canvas.drawRect(leftRect, paint)
        rightRect.left = rightCursorX.toInt()
        rightRect.top = ((rightBitmap?.height ?: 0) - thumbSize) / 2
        // The right band runs to the screen width, matching the screen-based trackWidth in
        // onMeasure.
        rightRect.right = DensityUtils.getScreenWidth(context)
        rightRect.bottom = rightRect.top + thumbSize
        canvas.drawRect(rightRect, paint)

        // 左侧游标背景需要偏移
        leftBitmap?.let {
            // The left bitmap ends at leftCursorX and the right one starts at rightCursorX, so the
            // span between them stays unshaded.
            canvas.drawBitmap(it, leftCursorX - cursorWidth, cursorCenterY - cursorHeight / 2f, null)
        }
        rightBitmap?.let {
            canvas.drawBitmap(it, rightCursorX, cursorCenterY - cursorHeight / 2f, null)
        }
    }

    /**
     * 设置缩略图的bitmap
     * @param position  位置
     * @param bitmap    bitmap
     */
    fun setThumbBitmap(position: Int, bitmap: Bitmap?) {
        // addThumb appends in call order and uses position only to add the leading and trailing
        // gaps, so thumbnails must be supplied in order from 0 to segmentCount - 1.
        thumbAdapter.addThumb(position, bitmap)
    }

    /**
     * The thumbnail bitmaps are recycled here; the view owns them once they are passed in.
     */
    override fun onDetachedFromWindow() {
        // 清空缓存
        clearThumbs()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
        // 轨道总长度
        trackWidth = DensityUtils.getScreenWidth(context) - cursorWidth * 2
        // 左右两端可到达的坐标
        rightBound = cursorWidth + trackWidth
        // Example: screen width 1080 and cursorWidth 60 give trackWidth 960, leftBound 60 and
        // rightBound 1020.
        leftBound = cursorWidth
        // The cursors and thumbSize are set only on the first measure, so later layouts such as
        // the one setMinDurationPercent requests keep the user's cursor positions.
        if (!measuredOnce) {
            leftCursorX = leftBound.toFloat()
            rightCursorX = rightBound.toFloat()
            // Sized so that eight thumbnails span the track; 960/8 + 0.5 = 120.5, and rint rounds
            // half to even, giving 120.
            thumbSize = Math.rint((trackWidth / 8f + 0.5f).toDouble()).toFloat().toInt()
        }
        measuredOnce = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The method always returns true, so this view keeps receiving the rest of the gesture
        // after ACTION_DOWN.
        super.onTouchEvent(event)
        if (event == null) {
            return true
        }
        var x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A hit needs y within half the cursor height of cursorCenterY and x within
                // cursorWidth of the cursor's line.
                val inYRange = abs(y - cursorCenterY) < cursorHeight / 2f
                val inLeftXRange = abs(x - leftCursorX) < cursorWidth
                val inRightXRange = abs(x - rightCursorX) < cursorWidth
                // The left cursor is tested first, so when the two hit boxes overlap the left
                // cursor is dragged.
                if (inYRange && inLeftXRange) {
                    // 拖动左边界游标
                    draggingLeft = true
                } else if (inYRange && inRightXRange) {
                    // 拖动右侧区域移动游标
                    draggingRight = true
                } else {
                    // A tap in a shaded area past a cursor's half-width only refreshes the range;
                    // neither cursor moves.
                    if (x >= leftBound && x <= leftCursorX - cursorWidth / 2f && inYRange) {
                        // 直接点击左侧区域
                        updateRange()
                    } else if (x <= rightBound && x >= rightCursorX + cursorWidth / 2f && inYRange) {
                        // 直接点击右侧区域
                        updateRange()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val x1 = event.getX(event.actionIndex)
                moveDelta = x1 - lastX
                // Moves under 0.2 px are ignored. lastX is not set on ACTION_DOWN, so the first
                // move is compared with the previous gesture's last point.
                if (abs(moveDelta) < 0.2f) {
                    return true
                }
                lastX = x1
                if (draggingLeft) {
                    // Example: gap 960/6 = 160 px with the right cursor at 1020 lets the left
                    // cursor sit between 60 and 860; points outside that range are clamped by the
                    // two checks below.
                    if (x in leftBound.toFloat()..rightCursorX - trackWidth * minDurationPercent) {
                        leftCursorX = x
                    }
                    if (x <= leftBound) {
                        x = leftBound.toFloat()
                        leftCursorX = x
                    }
                    // The listener hears true while the gap is pinned at the minimum and false
                    // once it is larger again.
                    if (x >= rightCursorX - trackWidth * minDurationPercent) {
                        leftCursorX = rightCursorX - trackWidth * minDurationPercent
                        // 左侧的游标不再移动 移动的时候提示
                        rangeListener?.onReachMinDuration(true)
                    }
                    // 重新设置拖动
                    if (leftCursorX < rightCursorX - trackWidth * minDurationPercent) {
                        // 未达到最小选择区间
                        rangeListener?.onReachMinDuration(false)
                    }
                    updateRange()
                } else if (draggingRight) {
                    // This mirrors the left case: the right cursor stays between leftCursorX plus
                    // the minimum gap and rightBound.
                    if (x <= rightBound && x >= leftCursorX + trackWidth * minDurationPercent) {
                        rightCursorX = x
                    }
                    if (x >= rightBound) {
                        x = rightBound.toFloat()
                        rightCursorX = x
                    }
                    if (x <= leftCursorX + trackWidth * minDurationPercent) {
                        rightCursorX = leftCursorX + trackWidth * minDurationPercent
                        // 右侧的游标不再移动 移动的时候提示
                        rangeListener?.onReachMinDuration(true)
                    }
                    // 重新设置拖动
                    if (rightCursorX > leftCursorX + trackWidth * minDurationPercent) {
                        // 未达到最小选择区间
                        rangeListener?.onReachMinDuration(false)
                    }
                    updateRange()
                }
            }
            MotionEvent.ACTION_UP -> {
                // 停止拖动
                if (draggingLeft || draggingRight) {
                    rangeListener?.onRangeChangeFinished()
                }
                draggingLeft = false
                draggingRight = false
            }
        }
        return true
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    fun setVideoClipRangeListener(listener: VideoClipRangeListener) {
        rangeListener = listener
    }

    /**
     * 设置视频时长
     *
     * @param videoTotalDurationMs
     * @param cutMinDurationMs
     * @param cutMaxDurationMs
     */
    fun setDuration(videoTotalDurationMs: Long, cutMinDurationMs: Long, cutMaxDurationMs: Long) {
        totalDurationMs = videoTotalDurationMs
        minCutDurationMs = cutMinDurationMs
        maxCutDurationMs = cutMaxDurationMs

        // Disables list scrolling when the whole video fits in one track width.
        if (videoTotalDurationMs <= maxCutDurationMs) {
            // 禁止滚动
            addDisableScroll()
        } else {
            // 恢复滚动
            removeDisableScroll()
        }
        if (videoTotalDurationMs > maxCutDurationMs) {
            // Example: 60000 ms total with a 30000 ms max gives 60000 / 3750 = 16 thumbnails, each
            // standing for 3750 ms.
            segmentCount = ceil(videoTotalDurationMs / (maxCutDurationMs.toFloat() / 8)).toInt()
        }
        if (videoTotalDurationMs >= maxCutDurationMs) {
            // Example: min 5000 and max 30000 give 1/6. A 20000 ms video with a 30000 ms max
            // instead gives 5000/20000 = 1/4.
            setMinDurationPercent((cutMinDurationMs.toFloat() / cutMaxDurationMs).toFloat())
        } else {
            setMinDurationPercent((cutMinDurationMs.toFloat() / videoTotalDurationMs).toFloat())
        }
    }

    /**
     * 禁止缩略图列表滚动的触摸监听
     */
    class DisableScrollTouchListener : RecyclerView.OnItemTouchListener {
        /**
         * The list never receives its own touches while this listener is attached.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // 拦截所有事件
            return true
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    }

    /**
     * 适配器
     */
    inner class ThumbAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * 缩略图类型
         */
        private var thumbViewType = 0

        /**
         * 首尾占位类型
         */
        private val gapViewType = 1

        /**
         * 缓冲的缩略图
         */
        private val items = mutableListOf<Bitmap?>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // Null entries mark the gap placeholders at the two ends, and adapter positions index
            // this list directly.
            return if (items.getOrNull(position) == null) gapViewType else thumbViewType
        }

        @SuppressLint("NotifyDataSetChanged")
        fun addThumb(position: Int, bitmap: Bitmap?) {
            // A negative position or a null bitmap is dropped, together with any gap it would have
            // added.
            if (position < 0 || bitmap == null) {
                return
            }
            // The leading gap is added just before thumbnail 0 and the trailing gap just after
            // thumbnail segmentCount - 1.
            if (position == 0) {
                items.add(null)
            }
            items.add(bitmap)
            if (position == segmentCount - 1) {
                items.add(null)
            }
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun recycleAndClear() {
            for (bitmap in items) {
                bitmap?.recycle()
            }
            items.clear()
            notifyDataSetChanged()
        }

        inner class ThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView = itemView.findViewById<ImageView?>(ViewIds.livecomm_video_edit_thumb)
        }

        inner class GapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GapViewHolder) {
                val view = holder.itemView
                val params: ViewGroup.LayoutParams? = view.layoutParams
                if (params != null) {
                    // A gap is cursorWidth wide, so the first thumbnail starts at the left
                    // cursor's resting x.
                    params.width = cursorWidth
                    view.layoutParams = params
                }
                return
            }
            if (holder is ThumbViewHolder) {
                holder.imageView?.let {
                    it.setImageBitmap(items.getOrNull(position))
                    // 设置大小
                    val params = it.layoutParams
                    if (params != null) {
                        // Each thumbnail is thumbSize square, which keeps eight of them across the
                        // track.
                        params.width = thumbSize
                        params.height = thumbSize
                        it.layoutParams = params
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == thumbViewType) {
                ThumbViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.livecomm_item_video_edit_thumb, parent, false))
            } else {
                // Gap views are plain Views created in code, with no layout inflated.
                GapViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(cursorWidth, ViewGroup.LayoutParams.WRAP_CONTENT) })
            }
        }

    }

    /**
     * x轴滚动距离
     *
     * @return
     */
    private val scrollXDistance: Int
        get() {
            // Gives the scroll offset in px from the first visible child. Example: position 3,
            // width 120, cursorWidth 60 and left -30 give 2*120 + 60 + 30 = 330.
            val position = linearLayoutManager.findFirstVisibleItemPosition()
            val firstVisibleChildView = linearLayoutManager.findViewByPosition(position) ?: return 0
            if (position == 0) {
                return -firstVisibleChildView.left
            }
            // Assumes every thumbnail has the first visible child's width, and subtracts one from
            // position for the leading gap, which is cursorWidth wide.
            val itemHeight = firstVisibleChildView.width
            return (position - 1) * itemHeight + cursorWidth - firstVisibleChildView.left
        }

    /**
     * Receives all output of this view: both ends in ms, the end of a drag or scroll, and whether
     * the minimum gap has been reached.
     */
    interface VideoClipRangeListener {
        /**
         * 左边界改变 时间单位：ms
         */
        fun onLeftChanged(left: Long)

        /**
         * 右边界改变 时间单位：ms
         */
        fun onRightChanged(right: Long)

        /**
         * 滚动区间改变停止
         */
        fun onRangeChangeFinished()

        /**
         * 达到最小选择区间
         *
         * @param reachMinDuration 达到
         */
        fun onReachMinDuration(reachMinDuration: Boolean)
    }

}
