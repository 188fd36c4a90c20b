/*
 * Draws a two-column, non-interactive background of image cards that scroll forever, the left
 * column moving its content up and the right column moving it down. Each column is a RecyclerView
 * fed a doubled list of eight drawables. Each column also has a linear, endlessly repeating
 * ValueAnimator that pushes it with scrollBy, by the difference between the animated value and a
 * stored offset. Each cycle covers exactly eight item heights, so at each repeat a listener jumps
 * the list back to its first or last position and resets the offset, and the jump lands on the
 * same images. Attaching to a window starts both animators through posted calls, and detaching
 * cancels and drops them.
 */
package com.obratec.ting.android.login.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.xmutil.Logger
import app.stats2.DensityUtils
import host.resources.DrawableRes2 as DrawableRes

/**
 * 图片流动背景自定义View
 * 向上的左列 + 向下的右列滚动动画
 */
class ImageFlowBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 左列和右列RecyclerView
    private var leftColumn: RecyclerView? = null
    private var rightColumn: RecyclerView? = null

    // 动画控制器
    private var leftAnimator: ValueAnimator? = null
    private var rightAnimator: ValueAnimator? = null
    /**
     * Last animated value already applied to the left column. Each update scrolls by the new value
     * minus this, so it must be reset whenever the animation restarts or the list is jumped.
     */
    private var leftScrollOffset = 0
    /**
     * Same role for the right column, but the right column counts down from the cycle distance to
     * 0, so this starts at that distance instead of 0.
     */
    private var rightScrollOffset = 0

    // 动画配置
    private var animationDuration: Long = 50000


    // 图片资源ID数组
    private val leftImageResIds = intArrayOf(
        DrawableRes.login_1_1, DrawableRes.login_1_2, DrawableRes.login_1_3, DrawableRes.login_1_4,
        DrawableRes.login_1_5, DrawableRes.login_1_6, DrawableRes.login_1_7, DrawableRes.login_1_8
    )

    /**
     * Eight entries, like the left set, which the eight-item cycle length in startRightAnimation
     * depends on.
     */
    private val rightImageResIds = intArrayOf(
        DrawableRes.login_2_1, DrawableRes.login_2_2, DrawableRes.login_2_3, DrawableRes.login_2_4,
        DrawableRes.login_2_5, DrawableRes.login_2_6, DrawableRes.login_2_7, DrawableRes.login_2_8
    )

    init {
        initViews()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // Horizontal so the two weighted columns below sit side by side.
        orientation = HORIZONTAL

        // 创建左列RecyclerView
        leftColumn = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = ImageFlowAdapter(leftImageResIds, true) // true表示左列
            addItemDecoration(LeftItemDecoration())

            // 禁用过度滚动效果，实现更流畅的无限滚动
            overScrollMode = View.OVER_SCROLL_NEVER

            // 启用垂直滚动条
            this.isVerticalScrollBarEnabled = true

            // 优化缓存设置
            val recommendedCache = 8
            setItemViewCacheSize(recommendedCache)
            // View type 0 is the only type this adapter produces, since it does not override
            // getItemViewType.
            recycledViewPool.setMaxRecycledViews(0, recommendedCache)

            // 透明背景
            setBackgroundColor(Color.TRANSPARENT)

            // 彻底禁用所有手势操作
            isClickable = false
            // Together with the touch listener below, which consumes every event, this keeps the
            // user from dragging or flinging the list, so only the animators' scrollBy calls move
            // it.
            isFocusable = false

            // 禁用所有手势
            setOnTouchListener(View.OnTouchListener { _, _ -> true })
        }

        // 创建右列RecyclerView
        rightColumn = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = ImageFlowAdapter(rightImageResIds, false) // false表示右列
            addItemDecoration(RightItemDecoration())

            // 禁用过度滚动效果，实现更流畅的无限滚动
            overScrollMode = View.OVER_SCROLL_NEVER

            // 禁用默认滚动条显示
            this.isVerticalScrollBarEnabled = false

            // 优化缓存设置
            val recommendedCache = 8
            setItemViewCacheSize(recommendedCache)
            recycledViewPool.setMaxRecycledViews(0, recommendedCache)

            // 透明背景
            setBackgroundColor(Color.TRANSPARENT)

            // 彻底禁用所有手势操作
            isClickable = false
            isFocusable = false

            // 禁用所有手势
            setOnTouchListener(View.OnTouchListener { _, _ -> true })

            // 右列数据加载完成后，滚动到底部以显示最低层内容
            post { scrollRightColumnToEnd() }
        }

        // 等分屏幕，添加间距
        val cardInset = DensityUtils.dp2px(BaseApplication.mAppInstance, 1f)
        // Both columns get width 0 and weight 1, so they split the available width equally around
        // the 1dp inner margins.
        val leftLayoutParams = LayoutParams(
            0,
            LayoutParams.MATCH_PARENT,
            1f
        ).apply {
            // 右边距 = cardInset
            rightMargin = cardInset
        }
        addView(leftColumn, leftLayoutParams)

        val rightLayoutParams = LayoutParams(
            0,
            LayoutParams.MATCH_PARENT,
            1f
        ).apply {
            leftMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 1f)
        }
        addView(rightColumn, rightLayoutParams)
    }

    /**
     * 右列初始化时滚动到底部，显示最低层
     */
    private fun scrollRightColumnToEnd() {
        // Posted from the right column's setup so the adapter is already set. With an empty or
        // missing adapter it does nothing. The right animator's start listener repeats this jump
        // and also sets the offset.
        val adapter = rightColumn?.adapter
        val itemCount = adapter?.itemCount ?: 0
        if (itemCount > 0) {
            rightColumn?.scrollToPosition(itemCount - 1)
            Logger.d(TAG, "右列初始化时滚动到底部，itemCount: $itemCount")
        }
    }

    /**
     * 图片列适配器
     * @param imageResIds IntArray 图片资源ID数组
     * @param isLeftColumn Boolean 是否左列
     */
    private inner class ImageFlowAdapter(
        private val imageResIds: IntArray,
        private val isLeftColumn: Boolean
    ) : RecyclerView.Adapter<ImageFlowAdapter.ImageViewHolder>() {

        // 创建双倍数据以实现无缝循环
        private val itemCount = imageResIds.size * 2

        /**
         * Returns 16 for the eight-image arrays. The second copy lets a column scroll one full set
         * past its start while still showing the same images as the first copy.
         */
        override fun getItemCount(): Int = itemCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            // item宽度占屏一半（去中间缝隙），高度按 480:373 比例
            val cardInset = DensityUtils.dp2px(BaseApplication.mAppInstance, 1f)
            // Example: on a 1080 px wide screen where 1dp is 3 px, width = 540 - 3 = 537 and
            // height = 537 * 480 / 373 = 691 in integer math. startLeftAnimation and
            // startRightAnimation repeat this formula, so all three must change together.
            val itemWidth = (DensityUtils.getScreenWidth(context) / 2) - cardInset
            val itemHeight = (itemWidth*480) /373

            val imageView = RoundImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                alpha = 1.0f // 背景图片不透明
                // The fixed size set here is what lets the animators work out each item's height
                // in advance.
                layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                // 设置圆角半径
                this.setCornerRadius(DensityUtils.dp2px(BaseApplication.mAppInstance, 0f))
            }
            return ImageViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // Wraps the doubled position back into the array, so position 9 of 16 shows image 1.
            val imageIndex = position % imageResIds.size
            holder.imageView.setImageResource(imageResIds[imageIndex])
        }

        inner class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
    }

    /**
     * 左列间距装饰器
     */
    private class LeftItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds 2dp below every item. The animators add the same 2dp to each item height, so
            // changing one requires changing the other.
            outRect.bottom = DensityUtils.dp2px(BaseApplication.mAppInstance, 2f)
        }
    }

    /**
     * 右列间距装饰器
     */
    private class RightItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Matches the left decoration, so both columns share the item pitch their animators
            // assume.
            outRect.bottom = DensityUtils.dp2px(BaseApplication.mAppInstance, 2f)
        }
    }

    /**
     * 左列动画监听器
     */
    private class LeftColumnAnimatorListener(
        private val view: ImageFlowBackgroundView,
        private val recyclerView: RecyclerView
    ) : Animator.AnimatorListener {
        /**
         * Runs once when the animator starts, so the first update scrolls from 0 by the full
         * animated value.
         */
        override fun onAnimationStart(animation: Animator) {
            // 动画开始时重置偏移量
            setLeftScrollOffset(view, 0)
            Logger.d(TAG, "左列动画开始")
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        /**
         * Called at the end of each cycle, once the column has scrolled exactly eight items.
         * Jumping to position 0 shows the same images the second copy was showing. Resetting the
         * offset keeps the next delta small instead of one large jump back by the whole distance.
         */
        override fun onAnimationRepeat(animation: Animator) {
            // 检查 layoutManager 是否已设置且 RecyclerView 未 detach
            if (recyclerView.layoutManager != null && recyclerView.isAttachedToWindow) {
                try {
                    // 动画重复时立即滚动到开始位置，实现无缝循环
                    recyclerView.scrollToPosition(0)
                    setLeftScrollOffset(view, 0)
                    Logger.d(TAG, "左列动画重复")
                } catch (e: Exception) {
                    // Failures are only logged. The animator keeps running and this is tried again
                    // on the next cycle.
                    Logger.e(TAG, "左列动画重复时滚动失败: ${e.message}", e)
                }
            }
        }
    }

    /**
     * 右列动画监听器
     */
    private class RightColumnAnimatorListener(
        private val recyclerView: RecyclerView,
        private val view: ImageFlowBackgroundView,
        private val offset: Int
    ) : Animator.AnimatorListener {
        /**
         * Unlike the left listener, this one also jumps to the last item at start, so the first
         * decreasing values scroll up from the end of the list. The offset is set to the full
         * distance to match the animator's first value.
         */
        override fun onAnimationStart(animation: Animator) {
            // 动画开始时，设置偏移量为总距离，并滚动到底部
            // 检查 layoutManager 是否已设置且 RecyclerView 未 detach
            if (recyclerView.layoutManager != null && recyclerView.isAttachedToWindow) {
                try {
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    if (itemCount > 0) {
                        val lastPosition = itemCount - 1
                        recyclerView.scrollToPosition(lastPosition)
                        setRightScrollOffset(view, offset)
                        Logger.d(TAG, "右列动画开始，已滚动到底部")
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "右列动画开始时滚动失败: ${e.message}", e)
                }
            }
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        /**
         * Mirrors the left repeat. After moving eight items back toward the top, the list is put
         * back at its end and the offset restored to the full distance.
         */
        override fun onAnimationRepeat(animation: Animator) {
            // 检查 layoutManager 是否已设置且 RecyclerView 未 detach
            if (recyclerView.layoutManager != null && recyclerView.isAttachedToWindow) {
                try {
                    // 动画重复时，立即滚动到底部以实现无缝循环
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    if (itemCount > 0) {
                        val lastPosition = itemCount - 1
                        recyclerView.scrollToPosition(lastPosition)
                        setRightScrollOffset(view, offset)
                        Logger.d(TAG, "右列动画重复")
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "右列动画重复时滚动失败: ${e.message}", e)
                }
            }
        }
    }

    /**
     * 设置动画速度
     * @param speed 动画时长（毫秒），数值越大越慢
     */
    fun setScrollSpeed(speed: Long) {
        // Read only when an animator is built, so a new speed takes effect the next time
        // startScrolling runs, for example on reattach.
        animationDuration = speed
    }

    /**
     * 开始滚动动画
     */
    fun startScrolling() {
        Logger.d(TAG, "开始滚动动画")
        // Inside post, this still refers to this view, so the companion helpers receive the view
        // instance. The animator itself is created one more post later, in startLeftScroll.
        leftColumn?.post { startLeftScrolling(this) }
        rightColumn?.post { startRightScrolling(this) }
    }

    /**
     * 停止滚动动画
     */
    fun stopScrolling() {
        // onAnimationCancel does nothing in either listener, so the columns stay where they
        // stopped. Clearing the fields lets a later start build fresh animators.
        leftAnimator?.cancel()
        rightAnimator?.cancel()
        leftAnimator = null
        rightAnimator = null
    }

    /**
     * 启动左列滚动
     */
    private fun startLeftScroll(recyclerView: RecyclerView) {
        // 停止当前动画
        leftAnimator?.cancel()

        // 检查数据是否存在
        if (recyclerView.adapter?.itemCount == 0) {
            // A missing adapter gives null, which is not 0, so that case passes this check.
            Logger.e(TAG, "左列RecyclerView没有内容")
            return
        }

        // 延迟一帧，确保数据和布局完成
        recyclerView.post { startLeftAnimation(this, recyclerView) }
    }

    /**
     * 启动右列滚动
     */
    private fun startRightScroll(recyclerView: RecyclerView) {
        // 停止当前动画
        rightAnimator?.cancel()

        // 检查数据是否存在
        if (recyclerView.adapter?.itemCount == 0) {
            Logger.e(TAG, "右列RecyclerView没有内容")
            return
        }

        // 延迟一帧，确保数据和布局完成
        recyclerView.post { startRightAnimation(this, recyclerView) }
    }

    companion object {
        private const val TAG = "ImageFlow"

        /**
         * Returns without starting anything if the column was never created.
         */
        private fun startLeftScrolling(instance: ImageFlowBackgroundView) {
            val recyclerView = instance.leftColumn ?: return
            Logger.d(TAG, "启动左列滚动")
            instance.startLeftScroll(recyclerView)
        }

        private fun startRightScrolling(instance: ImageFlowBackgroundView) {
            val recyclerView = instance.rightColumn ?: return
            Logger.d(TAG, "启动右列滚动")
            instance.startRightScroll(recyclerView)
        }

        private fun startLeftAnimation(instance: ImageFlowBackgroundView, recyclerView: RecyclerView) {
            // 左列：animatedValue 从0逐渐增大到总距离
            // 获取item高度（包括间距和下边距）
            val cardInset = DensityUtils.dp2px(BaseApplication.mAppInstance, 1f)
            // Same width and height formula as onCreateViewHolder, recomputed here instead of read
            // from a laid-out child.
            val cardWidth = (DensityUtils.getScreenWidth(instance.context) / 2) - cardInset
            val cardHeight = (cardWidth*480) /373
            val itemHeight = cardHeight + DensityUtils.dp2px(BaseApplication.mAppInstance, 2f) // item高度 + 下边距
            // One full set of eight items. Continuing the example, (691 + 6) * 8 = 5576 px per
            // cycle, covered in animationDuration, which is 50000 ms by default.
            val totalDistance = itemHeight * 8 // 8个原始图片
            Logger.d(TAG, "左列 - itemHeight: $itemHeight, totalDistance: $totalDistance")
            // Counting up from 0 gives positive deltas, which scroll the content upward.
            instance.leftAnimator = ValueAnimator.ofInt(0, totalDistance).apply {
                duration = instance.animationDuration
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                // 注意：animatedValue 从 0 变化到 totalDistance，deltaY 是正数
                addUpdateListener { animation -> updateLeftScroll(recyclerView, instance, animation) }
                addListener(LeftColumnAnimatorListener(instance, recyclerView))
            }
            instance.leftAnimator?.start()
        }

        private fun updateLeftScroll(
            recyclerView: RecyclerView,
            instance: ImageFlowBackgroundView,
            animation: ValueAnimator
        ) {
            // 检查 layoutManager 是否已设置且 RecyclerView 未 detach
            if (recyclerView.layoutManager != null && recyclerView.isAttachedToWindow) {
                try {
                    val animatedValue = animation.animatedValue as Int
                    // 计算这次动画应该滚动的距离
                    val deltaY = animatedValue - instance.leftScrollOffset
                    recyclerView.scrollBy(0, deltaY)

                    // 更新偏移量
                    setLeftScrollOffset(instance, animatedValue)
                } catch (e: Exception) {
                    Logger.e(TAG, "左列滚动动画更新失败: ${e.message}", e)
                }
            } else {
                // Nothing is scrolled or stored in this case, so the offset keeps its last value.
                Logger.w(TAG, "左列 RecyclerView layoutManager 为 null 或已 detach，停止动画")
            }
        }

        private fun startRightAnimation(instance: ImageFlowBackgroundView, recyclerView: RecyclerView) {
            // 右列：animatedValue 从总距离逐渐减小到0
            // 获取item高度（包括间距和下边距）
            val cardInset = DensityUtils.dp2px(BaseApplication.mAppInstance, 1f)
            val cardWidth = (DensityUtils.getScreenWidth(instance.context) / 2) - cardInset
            val cardHeight = (cardWidth*480) /373
            val itemHeight = cardHeight + DensityUtils.dp2px(BaseApplication.mAppInstance, 2f) // item高度 + 下边距
            // 右列从总距离滚动到0，形成循环
            val totalDistance = itemHeight * 8 // 8个原始图片
            Logger.d(TAG, "右列 - itemHeight: $itemHeight, totalDistance: $totalDistance")
            // Counting down makes each delta negative, so the content moves downward, opposite to
            // the left column.
            instance.rightAnimator = ValueAnimator.ofInt(totalDistance, 0).apply {
                duration = instance.animationDuration
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator() // 保持线性插值器，确保滚动平滑且无缝
                // 注意：animatedValue 从 totalDistance 变化到 0，deltaY 是负数
                addUpdateListener { animation -> updateRightScroll(recyclerView, instance, animation) }
                // The listener receives totalDistance so it can restore the offset to the
                // animator's starting value.
                addListener(RightColumnAnimatorListener(recyclerView, instance, totalDistance))
            }
            instance.rightAnimator?.start()
        }

        private fun updateRightScroll(
            recyclerView: RecyclerView,
            instance: ImageFlowBackgroundView,
            animation: ValueAnimator
        ) {
            // 检查 layoutManager 是否已设置且 RecyclerView 未 detach
            if (recyclerView.layoutManager != null && recyclerView.isAttachedToWindow) {
                try {
                    val animatedValue = animation.animatedValue as Int
                    // 计算这次动画应该滚动的距离
                    val deltaY = animatedValue - instance.rightScrollOffset
                    recyclerView.scrollBy(0, deltaY)

                    // 更新偏移量
                    setRightScrollOffset(instance, animatedValue)
                } catch (e: Exception) {
                    Logger.e(TAG, "右列滚动动画更新失败: ${e.message}", e)
                }
            } else {
                Logger.w(TAG, "右列 RecyclerView layoutManager 为 null 或已 detach，停止动画")
            }
        }

        @JvmStatic
        private fun setLeftScrollOffset(instance: ImageFlowBackgroundView, value: Int) {
            // Every write to leftScrollOffset goes through here, from the update callback and from
            // the left listener.
            instance.leftScrollOffset = value
        }

        @JvmStatic
        private fun setRightScrollOffset(instance: ImageFlowBackgroundView, value: Int) {
            // Every write to rightScrollOffset goes through here, from updateRightScroll and the
            // right listener's start and repeat.
            instance.rightScrollOffset = value
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach builds new animators, so scrolling restarts whenever the view returns to a
        // window.
        startScrolling() // 启动动画
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the animators, so their update callbacks stop scrolling the columns once the
        // view leaves the window.
        stopScrolling() // 停止动画
    }
}
