/*
 * Tracks the load-more footer state for one BaseRecyclerAdapter and decides when a load starts. A
 * footer click wired by setRetryListener calls loadMore, which sets Loading, refreshes the footer
 * item and then runs startLoading, which posts onLoadingMore. checkLoadMore reaches the same
 * startLoading only after passing enabled, canAutoLoad, preload distance, state and canLoadMore.
 * checkLoadMoreOnLayout sets canLoadMore after a delayed visibility check.
 */
package app.adapter.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.list.state.LoadState
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder

open class LoadMoreHelper(private val adapter: BaseRecyclerAdapter<*, *>) {
    // 当前加载状态
    var loadState: LoadState = LoadState.Complete
        private set

    // 自动加载
    private var enabled = true

    /** 是否预加载更多数据  */
    private var canLoadMore = true

    // 预加载的总数
    private var preloadCount = 1

    private var autoLoadDisabled = false
    var loadMoreView = LoadMoreDefaults.defaultLoadMoreView
        private set

    // 到结尾是否需要加载更多
    private var loadMoreWhenEnd = false

    // 加载更多 + 头尾布局的数量
    val loadMoreCount: Int
        get() {
            // The footer sits after headers, data and footers, so 1 header, 10 items and 0 footers
            // give position 11; it is -1 while the empty layout shows.
            return if (adapter.isEmptyLayoutShown) {
                -1
            } else adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
        }

    /**
     * A click reloads only from Fail, from Complete, or from End when loadMoreWhenEnd is set; a
     * click while Loading does nothing.
     */
    fun setRetryListener(viewHolder: BaseViewHolder) {
        viewHolder.itemView.setOnClickListener {
            if (loadState == LoadState.Fail) {
                loadMore()
                return@setOnClickListener
            }
            if (loadState == LoadState.Complete) {
                loadMore()
                return@setOnClickListener
            }
            if (loadMoreWhenEnd && loadState == LoadState.End) {
                loadMore()
                return@setOnClickListener
            }
        }
    }

    /**
     * Example: with itemCount 20 and preloadCount 1, position 19 passes the distance check and
     * position 18 returns early.
     */
    fun checkLoadMore(position: Int) {
        if (!enabled) return
        if (!canAutoLoad()) return
        // 前置数量小于结束值，未达到预加载条件
        if (position < adapter.itemCount - preloadCount) return
        // 不是处于加载完成状态，避免重复加载
        if (loadState != LoadState.Complete) return
        // 不是处于正在加载状态，避免重复加载
        if (loadState == LoadState.Loading) return
        // 有更多数据
        if (!canLoadMore) return
        startLoading()
    }

    fun loadMore() {
        if (loadState == LoadState.Loading) return
        loadState = LoadState.Loading
        // The state is set before the notify so that the rebound footer shows Loading.
        adapter.notifyItemChanged(loadMoreCount)
        startLoading()
    }

    fun canAutoLoad(): Boolean {
        return false
    }



    fun reset() {
    }

    private fun hasMoreItems(llm: LinearLayoutManager): Boolean {
        // True unless the whole list fits on screen, that is, unless the last fully visible row is
        // the final item and the first fully visible row is position 0.
        return llm.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount || llm.findFirstCompletelyVisibleItemPosition() != 0
    }

    /**
     * Returns the largest span position, or -1 for null or empty input; for example, [3, 7, 5]
     * gives 7.
     */
    private fun maxPosition(numbers: IntArray?): Int {
        if (numbers == null || numbers.isEmpty()) {
            return -1
        } else {
            var maxPosition = -1
            for (n in numbers) {
                if (n > maxPosition) {
                    maxPosition = n
                }
            }
            return maxPosition
        }
    }

    fun checkLoadMoreOnLayout() {
        if (autoLoadDisabled) return
        // canLoadMore is cleared first and is set back to true only by a delayed check. It stays
        // false without a RecyclerView, without a linear or staggered layout manager, or when no
        // items lie past the visible area.
        canLoadMore = false
        val recyclerView = adapter.recyclerViewOrNull ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        // 等待布局完成后再判断列表是否未显示到末尾
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager
            recyclerView.postDelayed({
                if (hasMoreItems(linearLayoutManager)) {
                    canLoadMore = true
                }
            }, 50)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val llm = layoutManager
            recyclerView.postDelayed({
                val into = IntArray(llm.spanCount)
                llm.findLastCompletelyVisibleItemPositions(into)
                // Example: itemCount 12 with spans at [10, 11] gives 11 + 1 = 12, so the end is
                // visible and canLoadMore stays false.
                if (maxPosition(into) + 1 != adapter.itemCount) {
                    canLoadMore = true
                }
            }, 50)
        }
    }

    private fun startLoading() {
        loadState = LoadState.Loading
        // With no attached RecyclerView the state still becomes Loading, but onLoadingMore is not
        // posted.
        adapter.recyclerViewOrNull?.post { onLoadingMore() }
    }

    private fun onLoadingMore() {


    }
}
