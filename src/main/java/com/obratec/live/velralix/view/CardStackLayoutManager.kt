/*
 * Lays out a RecyclerView as a stack of up to three cards that does not scroll. The stack starts
 * from the first position the supplied predicate does not report as swiped out, and wraps to
 * position 0 past the end. onLayoutChildren picks the positions and adds them back to front.
 * layoutCard sizes each card and gives it an elevation so the front card has the highest value.
 * getTopCardPosition later finds the front card by reading those elevations. Swipe state is kept
 * outside this class, so after it changes the caller must call requestUpdateCardStack to run
 * layout again.
 */
package com.obratec.live.velralix.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import app.stats2.DensityUtils

/**
 * 卡片堆栈布局管理器
 * 
 * 功能：
 * 1. 从第一个未滑出的卡片开始，循环取最多 maxVisibleCount 张卡片叠放显示
 * 2. 最后一张可见卡片铺满父容器，elevation 最低
 * 3. 其余卡片按缩放因子、水平/垂直偏移因子递进布局，索引越小 elevation 越高（越靠前）
 * 4. 不支持滚动，卡片切换由外部请求重新布局完成
 */
class CardStackLayoutManager(
    // 判断某位置的卡片是否已被滑出（用于循环显示）
    private val isPositionSwipedOut: ((Int) -> Boolean)? = null
) : RecyclerView.LayoutManager() {

    // 最大可见卡片层数
    private val maxVisibleCount = 3
    
    // 缩放因子（1 表示各层卡片不缩放）
    private val scaleFactor = 1f
    
    // 水平偏移因子（dp），当前为 0，不偏移
    private var translationXFactor = 0f
    
    // 垂直偏移因子（dp），当前为 0，不偏移
    private var translationYFactor = 0f

    /**
     * dp转px
     */
    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), dp)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Children fill the parent by default, but layoutCard overwrites width and height before
        // each card is placed.
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Returning false on both axes means RecyclerView never sends scroll gestures here. The stack
     * only changes through a new layout pass.
     */
    override fun canScrollHorizontally(): Boolean = false
    override fun canScrollVertically(): Boolean = false

    /**
     * 获取当前顶层卡片的位置
     * 
     * @return 如果有顶层卡片，返回其位置；如果没有，返回 -1
     * 
     * 实现方式：
     * - 遍历所有子 View，找到 elevation 最大的那个
     * - 在层叠布局中，elevation 越大越靠前，因此可以用它来判定顶部 View
     */
    fun getTopCardPosition(): Int {
        if (childCount == 0) {
            return -1
        }
        
        // 遍历所有子 View，找到 elevation 最大的那个，即为顶层卡片
        var topView: View? = null
        // Every card placed by layoutCard has an elevation of 1 or more, so the first child always
        // replaces this starting value.
        var maxElevation = Float.MIN_VALUE
        
        // In a full stack the elevations are 3, 2 and 1 for display indices 0, 1 and 2. The strict
        // greater-than keeps the earlier child on a tie.
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val elevation = child.elevation
            
            // 找到 elevation 最大的 View
            if (elevation > maxElevation) {
                maxElevation = elevation
                topView = child
            }
        }
        
        // Returns the adapter position of the front card, which equals the start chosen in
        // onLayoutChildren. For example, it is 2 when positions 0 and 1 are swiped out.
        return topView?.let { getPosition(it) } ?: -1
    }

    /**
     * 布局所有卡片
     * 
     * 核心流程：
     * 1. 回收所有现有的子 View（由 detachAndScrapAttachedViews 完成）
     * 2. 找到第一个未滑出的卡片（全部滑出时从 0 开始）
     * 3. 从该位置起循环取最多 maxVisibleCount 张卡片
     * 4. 倒序添加卡片（最底层先添加），并为每张卡片设定位置
     * 
     * @param recycler 回收器
     * @param state RecyclerView 状态
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 如果没有数据,清空所有卡片
        if (itemCount == 0) {
            // Scrapping the attached views here removes any cards left from an earlier layout once
            // the adapter becomes empty.
            detachAndScrapAttachedViews(recycler)
            return
        }

        // 先回收所有现有的子 View
        detachAndScrapAttachedViews(recycler)

        // 获取itemCount用于循环索引
        val itemCount = itemCount
        
        // 找到第一个未滑出的卡片位置
        var startPosition = 0
        // Without a predicate every position counts as present, so the stack starts at 0. If every
        // position is swiped out, the loop never breaks and the start also stays 0.
        for (checkPosition in 0 until itemCount) {
            val isSwipedOut = isPositionSwipedOut?.invoke(checkPosition) ?: false
            if (!isSwipedOut) {
                startPosition = checkPosition
                break
            }
        }
        
        // 计算需要显示的卡片索引（从第一个未滑出的卡片开始）
        // 循环逻辑：(startPosition + i) % itemCount，超出末尾时回到 0（第一个卡片）
        val visibleIndices = (0 until minOf(maxVisibleCount, itemCount)).map { i ->
            val cycledPosition = (startPosition + i) % itemCount
            // Example with 5 items and positions 0 to 2 swiped out: the start is 3, so the pairs
            // are (3,0), (4,1) and (0,2), wrapping to the first item. With 2 items only two pairs
            // are made.
            Pair(cycledPosition, i)
        }

        // 倒序遍历可见卡片，设置布局
        // 每个 Pair 包含：(卡片位置索引, 在可见列表中的索引)
        for ((position, displayIndex) in visibleIndices.reversed()) {
            // 从回收池获取或创建新的 View
            val view = recycler.getViewForPosition(position)
            // Because the list is reversed, the back card becomes the first child and the front
            // card the last child.
            addView(view)

            // 测量子view，确保大小正确
            measureChildWithMargins(view, 0, 0)

            // 设置卡片布局（位置、缩放、旋转、elevation）
            layoutCard(view, displayIndex, visibleIndices.size)
        }
    }

    /**
     * 布局单个卡片
     * 
     * - 最后一张可见卡片铺满父容器
     * - 其他卡片按缩放和 xOffset、yOffset 递进显示
     * - 通过 elevation 决定卡片的前后顺序
     * 
     * @param view 要布局的卡片View
     * @param index 卡片在可见列表中的索引（0=顶层/最前面, visibleCount-1=最后面）
     * @param visibleCount 可见卡片数量
     */
    private fun layoutCard(view: View, index: Int, visibleCount: Int) {
        // 计算可用空间（考虑padding）
        val availableWidth = width - paddingLeft - paddingRight
        // Padding is left out so every card, scaled or not, stays inside the padded area.
        val availableHeight = height - paddingTop - paddingBottom

        // The card with the largest display index sits at the back. When only one card is visible,
        // it is also the front card.
        if (index == visibleCount - 1) {
            // 底层卡片 - 铺满整个父容器，没有偏移
            val params = view.layoutParams as RecyclerView.LayoutParams
            // The back card gets the full padded size and its transforms are cleared, since a
            // reused view may still carry rotation or translation from a swipe.
            params.width = availableWidth
            params.height = availableHeight
            
            // 重置变换
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationX = 0f
            view.translationY = 0f
            view.rotation = 0f
            
            // 设置elevation，底层卡片最低
            view.elevation = 1f
            
            // 布局卡片，占据整个父容器
            val left = paddingLeft
            val top = paddingTop
            val right = left + availableWidth
            val bottom = top + availableHeight
            layoutDecorated(view, left, top, right, bottom)
        } else {
            // 其他卡片：按索引递进缩放
            val scale = 1f - (index * (1f - scaleFactor))
            
            // 计算偏移量
            val yOffset = dpToPx(translationYFactor) * index
            // 奇数索引左移，偶数索引右移
            val xOffset = dpToPx(translationXFactor) * index * (if (index % 2 != 0) -1 else 1)
            
            // 应用缩放
            val scaledWidth = (availableWidth * scale).toInt()
            val scaledHeight = (availableHeight * scale).toInt()

            // 设置布局参数
            val params = view.layoutParams as RecyclerView.LayoutParams
            params.width = scaledWidth
            params.height = scaledHeight
            
            // 重置并应用变换
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = 0f
            view.translationY = 0f
            view.rotation = 0f
            
            // 设置elevation
            // index 越大，elevation 越小（越靠后）
            view.elevation = (maxVisibleCount - index).toFloat() // 最前面的最高
            
            // 布局卡片，居中显示
            val baseLeft = paddingLeft + (availableWidth - scaledWidth) / 2
            // Centres the card in the padded area. For example, availableWidth 1000 and
            // scaledWidth 900 give paddingLeft + 50.
            val baseTop = paddingTop + (availableHeight - scaledHeight) / 2
            
            // 叠加水平和垂直偏移
            val finalLeft = baseLeft + xOffset
            val finalTop = baseTop + yOffset
            val finalRight = finalLeft + scaledWidth
            val finalBottom = finalTop + scaledHeight
            
            layoutDecorated(view, finalLeft, finalTop, finalRight, finalBottom)
        }
    }

    /**
     * 请求更新卡片堆叠
     */
    fun requestUpdateCardStack() {
        // This only triggers a new onLayoutChildren pass. The swiped-out state must be updated
        // first so the predicate reports the new start.
        requestLayout()
    }
}
