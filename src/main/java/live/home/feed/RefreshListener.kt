/*
 * Contract for a feed list driven by pull-to-refresh: it exposes its feed view, list and refresh
 * flag, and it receives load, reset, expand, selection and refresh-state calls from the parent.
 */
package live.home.feed

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshLayout

interface RefreshListener {
    fun getFeedView(): HomeFeedView?

    fun getRecyclerView2(): RecyclerView?

    fun isRefreshing(): Boolean

    fun loadFromPosition(from: Int)

    fun loadItemDataFromParentRefresh(refresh: Boolean, keepMiniRoom: Boolean = false)

    fun onRefreshStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    )

    fun resetState()

    fun setExpanded(expand: Boolean)

    fun setSelected(select: Boolean)

    fun updateExpand(expand: Boolean?)
}
