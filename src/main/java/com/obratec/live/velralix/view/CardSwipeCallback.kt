/*
 * An ItemTouchHelper callback that lets only the front card, as reported by getTopCardPosition, be
 * swiped left or right. A completed swipe is passed to onSwipeLeft or onSwipeRight with its
 * adapter position. onChildDraw changes only how the card is drawn: it tilts it in proportion to
 * dX, lowers it along a shallow arc, and after release pushes it further out. When
 * getRemainingCardCount reports one card or fewer, the result depends on onLastCardSwipeToCycle.
 * If it is set, the card swipes freely and a completed swipe calls it. If not, the card is held
 * within a tenth of its width, a toast is shown once, and a swipe that still completes is animated
 * back. clearView resets the toast flag, as does any draw while more than one card remains.
 */
package com.obratec.live.velralix.view

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 卡片滑动回调
 * 
 * 功能：
 * 1. 只让顶层卡片可以左右滑动（水平方向）
 * 2. 向左滑动：调用 onSwipeLeft
 * 3. 向右滑动：调用 onSwipeRight
 * 4. 只剩最后一个卡片时：设置了循环回调则触发循环，否则限制滑动距离并回弹
 */
class CardSwipeCallback(
    // 向左滑动回调（参数为卡片位置）
    private val onSwipeLeft: (position: Int) -> Unit = {},
    // 向右滑动回调（参数为卡片位置）
    private val onSwipeRight: (position: Int) -> Unit = {},
    // 滑动取消回调
    private val onSwipeCancel: (position: Int) -> Unit = {},
    // 获取当前顶部卡片位置的回调函数
    private val getTopCardPosition: (() -> Int)? = null,
    // 获取列表中卡片数量的回调函数（用于判断是否是最后一个卡片）
    private val getRemainingCardCount: (() -> Int)? = null,
    // 显示Toast提示的回调函数（用于最后一个卡片滑动时显示提示）
    private val showLastCardToast: (() -> Unit)? = null,
    // 最后一个卡片滑出时的回调函数（触发循环）
    private val onLastCardSwipeToCycle: (() -> Unit)? = null
) : ItemTouchHelper.Callback() {
    
    // 滑动阈值：滑动距离超过卡片宽度的 30% 即触发切换
    private val swipeThreshold = 0.3f
    
    // 最大旋转角度（度）
    private val maxRotation = 15f
    
    // 松手后滑出阶段：额外位移占「当前触摸位移」的比例（在 onChildDraw 绘制层放大，不改变手指逻辑）
    private val swipeOutExtraWidthFactor = 0.35f
    
    // 从手指位移占卡片宽度多少比例才开始应用上述放大
    private val swipeOutExtraStartProgress = 0.45f

    /** 与 [swipeOutExtraStartProgress] 配套，放大松手后卡片滑出时的绘制位移 */
    private fun offsetForSwipeOutDraw(
        dX: Float,
        itemWidth: Float,
        isCurrentlyActive: Boolean,
        remainingCardCount: Int
    ): Float {
        // While the finger is down the raw dX is kept, so the extra offset appears only after
        // release.
        if (isCurrentlyActive || itemWidth <= 0) {
            return dX
        }
        // A last card that cannot cycle gets no extra push.
        if (remainingCardCount <= 1 && onLastCardSwipeToCycle == null) {
            return dX
        }
        // Short releases, such as dX 400 on a 1000 px card, are drawn unchanged.
        if (abs(dX) < itemWidth * swipeOutExtraStartProgress) {
            return dX
        }
        val direction = if (dX >= 0f) 1f else -1f
        val progress = (abs(dX) / itemWidth).coerceIn(0f, 1f)
        // Example with width 1000 and dX 600 after release: progress is 0.6, the extra is 1000 *
        // 0.35 * 0.6 = 210, so the card is drawn at 810 px. A negative dX gets the same push to
        // the left.
        return dX + direction * itemWidth * swipeOutExtraWidthFactor * progress
    }

    /** 顶层卡片水平位移时的向下弧度（相对横向位移比例，用于绘制；触摸仍为直线 dX） */
    private val arcVerticalDownMix = 0.045f

    // Returns a downward offset that grows with the square of the horizontal progress and is the
    // same for left and right. For example, width 1000, height 1500 and dX ±500 give 1500 * 0.045
    // * 0.25 = 16.875 px.
    private fun arcTranslationYDown(dX: Float, itemWidth: Float, itemHeight: Float): Float {
        if (itemWidth <= 0f || itemHeight <= 0f) {
            return 0f
        }
        val t = (dX / itemWidth).coerceIn(-1f, 1f)
        val u = abs(t)
        // Within 5% of the width the card stays level, so a light touch does not lower it.
        if (u <= 0.05f) {
            return 0f
        }
        return itemHeight * arcVerticalDownMix * u * u
    }

    // 标记是否已经显示过提示（避免重复显示）
    private var hasShownLastCardToast = false
    
    // 标记最后一个卡片的滑动距离是否超过卡片宽度的 20%
    private var lastCardSwipeExceededCycleThreshold = false
    
    // 最近一次滑动的方向
    private var currentSwipeDirection = 0

    // Without a getTopCardPosition callback the position is -1, so no card can move.
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 只允许顶层卡片可以左右滑动
        val topCardPosition = getTopCardPosition?.invoke() ?: -1
        if (topCardPosition < 0) {
            return makeMovementFlags(0, 0)
        }
        
        // The holder's adapter position is compared with the front position, so the cards behind
        // get no flags and ignore swipes.
        val currentPosition = viewHolder.adapterPosition
        
        // 只允许顶层卡片可以滑动
        if (currentPosition == topCardPosition) {
            // 只允许左右滑动：
            // - ItemTouchHelper.LEFT: 向左滑动
            // - ItemTouchHelper.RIGHT: 向右滑动
            val dragFlags = 0
            val swipeFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            // No drag flags are granted, so only horizontal swipes are possible and onMove is not
            // used for reordering.
            return makeMovementFlags(dragFlags, swipeFlags)
        } else {
            // 其他卡片不允许滑动
            return makeMovementFlags(0, 0)
        }
    }

    /**
     * 卡片拖拽时的视觉反馈
     * 
     * @param c 画布
     * @param recyclerView RecyclerView
     * @param viewHolder ViewHolder
     * @param dX X 方向拖动距离
     * @param dY Y 方向拖动距离
     * @param actionState 动作状态（ACTION_STATE_SWIPE 表示滑动中）
     * @param isCurrentlyActive 是否正在进行动作（true=手指滑动，false=动画效果）
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // If no front card is known, the default drawing is used with no rotation or arc.
        val topCardPosition = getTopCardPosition?.invoke() ?: -1
        if (topCardPosition < 0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        
        val currentPosition = viewHolder.adapterPosition
        
        // 只处理顶层卡片的滑动效果
        if (currentPosition != topCardPosition) {
            // Cards other than the front one keep the default translation and get no rotation or
            // arc.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        
        // 获取剩余卡片数量
        val remainingCardCount = getRemainingCardCount?.invoke() ?: 0
        
        val view = viewHolder.itemView
        val width = view.width.toFloat()
        
        // 计算旋转角度（根据滑动距离百分比）
        val progress = (dX / width).coerceIn(-1f, 1f)
        // Rotation follows the signed progress. For example, dX 500 on a 1000 px card gives 0.5 *
        // 15 = 7.5 degrees. Beyond one card width it stays at 15.
        val rotation = progress * maxRotation

        val layoutHeight = view.height.toFloat()
        val yArc = arcTranslationYDown(dX, width, layoutHeight)

        // 只剩一个卡片时的处理
        if (remainingCardCount <= 1) {
            // 检查滑动距离是否超过卡片宽度的 20%
            val absDx = abs(dX)
            // Only finger movement past 20% of the width counts, so a release animation never
            // shows the toast.
            if (isCurrentlyActive && absDx > width * 0.2f) {
                lastCardSwipeExceededCycleThreshold = true
                // 如果设置了循环回调，不显示Toast；如果没有设置循环回调（不循环），显示Toast
                if (onLastCardSwipeToCycle == null && !hasShownLastCardToast) {
                    // Without a cycle callback the toast appears at most once until clearView
                    // resets the flag. With a cycle callback no toast is shown.
                    showLastCardToast?.invoke()
                    hasShownLastCardToast = true
                }
            }
            
            // 设置了循环回调时，不限制滑动范围，允许自由滑动
            if (onLastCardSwipeToCycle != null) {
                // 有循环回调，允许自由滑动
                val swipeOutDx = offsetForSwipeOutDraw(dX, width, isCurrentlyActive, remainingCardCount)
                // When cycling is allowed, the last card is drawn like any other front card,
                // including the release push.
                super.onChildDraw(c, recyclerView, viewHolder, swipeOutDx, dY, actionState, isCurrentlyActive)
                view.rotation = rotation
                view.translationY = yArc
                return
            } else {
            // 没有循环回调（不循环），限制滑动距离（最多0.1个卡片宽度）
            val maxSwipeDistance = width * 0.1f
            // With width 1000, a dX of 600 or -600 is drawn as 100 or -100, so the card moves at
            // most a tenth of its width.
            val limitedDx = dX.coerceIn(-maxSwipeDistance, maxSwipeDistance)
            
            // 应用移动效果（限制后的距离）
            val limitedProgress = (limitedDx / width).coerceIn(-0.1f, 0.1f)
            // At the 100 px limit the tilt is 0.1 * 15 * 0.3 = 0.45 degrees.
            val limitedRotation = limitedProgress * maxRotation * 0.3f // 旋转也减少到30%
            // Passing dY 0 and then setting translationY 0 keeps the held card level, with no arc.
            super.onChildDraw(c, recyclerView, viewHolder, limitedDx, 0f, actionState, isCurrentlyActive)
            view.rotation = limitedRotation
                view.translationY = 0f
            return
            }
        } else {
            // 不是最后一个卡片，清除Toast标记和阈值标记
            hasShownLastCardToast = false
            // Clearing here lets the toast appear again if the stack later shrinks back to one
            // card.
            lastCardSwipeExceededCycleThreshold = false
        }
        
        // 应用移动效果（正常滑动）
        val swipeOutDx = offsetForSwipeOutDraw(dX, width, isCurrentlyActive, remainingCardCount)
        // The default drawing sets translationX and translationY from the values passed in.
        // Rotation and the arc are therefore set afterwards, replacing its dY.
        super.onChildDraw(c, recyclerView, viewHolder, swipeOutDx, dY, actionState, isCurrentlyActive)
        
        // 顶层卡片绘制：略向下弧线 + 轻微旋转角度
        view.rotation = rotation
        view.translationY = yArc
    }

    /**
     * 卡片拖拽时在上层的绘制，交由父类处理
     */
    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Every branch ends in the default overlay drawing with unchanged values.
        val topCardPosition = getTopCardPosition?.invoke() ?: -1
        if (topCardPosition < 0) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        
        val currentPosition = viewHolder.adapterPosition
        
        // 只处理顶层卡片
        if (currentPosition != topCardPosition) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        
        // 让父类处理绘制
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
    
    /**
     * 清除拖动视觉效果时的处理
     * 
     * 重置旋转、垂直位移和透明度
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The default clears the translation. Rotation, the arc offset and alpha are reset here so
        // a reused view starts flat.
        super.clearView(recyclerView, viewHolder)
        
        val view = viewHolder.itemView
        
        // 重置变换
        view.rotation = 0f
        view.translationY = 0f
        view.alpha = 1f
        
        // 重置标记
        hasShownLastCardToast = false
        // Resetting the flags lets the next gesture on a last card show the toast again.
        lastCardSwipeExceededCycleThreshold = false
    }

    /**
     * 卡片被滑出时的回调
     * 
     * 滑动机制：
     * - 向左滑动 (direction = LEFT): 调用 onSwipeLeft
     * - 向右滑动 (direction = RIGHT): 调用 onSwipeRight
     * 
     * 特殊处理：
     * - 如果只剩最后1个卡片且设置了循环回调，触发循环
     * - 如果只剩最后1个卡片但没有循环回调，卡片回弹到原位置
     * 
     * @param viewHolder 被滑出的卡片的 ViewHolder
     * @param direction 滑动方向 (UP=0x1, DOWN=0x2, LEFT=0x4, RIGHT=0x8)
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // NO_POSITION means the holder is no longer bound to an adapter item, so nothing is
        // dispatched.
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        
        // 获取剩余卡片数量
        val remainingCardCount = getRemainingCardCount?.invoke() ?: 0
        
        // 最后一个卡片（只剩1个卡片）的特殊处理：
        // - 如果设置了循环回调，触发循环
        // - 如果没有循环回调，取消滑动，卡片回到原位
        if (remainingCardCount <= 1) {
            // 如果设置了循环回调，触发循环
            if (onLastCardSwipeToCycle != null) {
                // Cycling replaces both direction callbacks, so the direction of the last card's
                // swipe is ignored.
                onLastCardSwipeToCycle.invoke()
                return
            }
            
            // 没有循环回调，取消滑动，卡片回到原位
            viewHolder.itemView.animate()
                .translationX(0f)
                .translationY(0f)
                .rotation(0f)
                .alpha(1f)
                .setDuration(200)
                .start()
            (viewHolder.itemView.parent as? RecyclerView)?.adapter?.notifyItemChanged(position)
            // The card has been animated back to rest over 200 ms and this position rebound
            // through the parent's adapter. Neither direction callback runs.
            return
        }
        
        // 保存当前滑动方向
        currentSwipeDirection = direction
        
        // 根据滑动方向分发回调
        when (direction) {
            // Only LEFT and RIGHT are dispatched, which are the only swipe flags granted in
            // getMovementFlags.
            ItemTouchHelper.LEFT -> {
                // 向左滑动
                onSwipeLeft.invoke(position)
                return
            }
            ItemTouchHelper.RIGHT -> {
                // 向右滑动
                onSwipeRight.invoke(position)
                return
            }
        }
    }

    /**
     * 是否允许拖动到目标位置（此处不需要拖动重排序）
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * 滑动阈值：拖动超过此阈值即触发切换
     * 
     * @return 卡片宽度的比例（默认30%）
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // 如果只剩一个卡片且没有循环回调（不循环），则设置超过卡片宽度的阈值（防止触发切换）
        val remainingCardCount = getRemainingCardCount?.invoke() ?: 0
        // A threshold of 10 means ten card widths, so the last card cannot complete by distance. A
        // fast fling still can, and onSwiped then animates it back. Without getRemainingCardCount
        // the count is 0, so this branch applies whenever no cycle callback is set.
        return if (remainingCardCount <= 1 && onLastCardSwipeToCycle == null) {
            10f // 超过1.0f，确保滑动距离超过卡片宽度时也不会触发切换
        } else if (remainingCardCount <= 1 && onLastCardSwipeToCycle != null) {
            // 如果设置了循环回调（支持循环），使用正常阈值以触发循环
            swipeThreshold
        } else {
            // Otherwise a swipe completes past 30% of the width, for example 300 px on a 1000 px
            // card.
            swipeThreshold
        }
    }

    /**
     * 快速滑动阈值：松开时速度达到此值即触发切换
     * 
     * @param defaultValue 默认速度值
     * @return 修改后的速度值（默认值乘以2）
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // A fling must be twice as fast as the default escape velocity to complete a swipe, so
        // slower flicks fall back to the distance threshold.
        return defaultValue * 2
    }
}
