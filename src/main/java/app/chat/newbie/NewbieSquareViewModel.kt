package app.chat.newbie

import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.chat.model.NewbieSquareData
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem
import app.live.mvi.MviIntent

/**
 * Loads the newbie square list in pages and records per-user follow results from greetings.
 */
class NewbieSquareViewModel(
    private val repository: NewbieSquareRepository = NewbieSquareRepository()
) : MviViewModel<LiveNewbieUiState, NewbieEffect>() {

    override fun createInitialState() = LiveNewbieUiState()

    override fun handleIntent(intent: MviIntent) {
        when (intent) {
            is NewbieAction.Refresh -> fetchSquare(isRefresh = true)
            is NewbieAction.Retry -> loadMore()
            is NewbieAction.SayHi -> followUser(intent.position, intent.newbieUser)
        }
    }

    /**
     * A refresh resets paging to page 1 and totalSize to 0. A non-refresh call reloads the current
     * page and replaces the list.
     */
    private fun fetchSquare(isRefresh: Boolean) {
        if (isRefresh) postStateReducer { it.copy(isLoading = true, currentPage = 1, totalSize = 0) }
        val page = if (isRefresh) 1 else state.value.currentPage
        val pageSize = state.value.pageSize
        requestFlow(
            call = { repository.loadSquareRecommended(page, pageSize) },
            onSuccess = { result ->
                result.value?.let { updateSquareData(it, isRefresh) }
            },
            onFailure = { result ->
                postStateReducer { it.copy(isLoading = false, isLoadingMore = false, errorMessage = result.errMsg) }
                postEvent(NewbieEffect.ShowToast(result.errMsg ?: "加载失败"))
            }
        )
    }

    private fun updateSquareData(data: NewbieSquareData, isRefresh: Boolean) {
        // Replaces the whole list and takes currentPage and pageSize from the response, so the
        // next loadMore asks for pageId + 1.
        val newUserList = data.userVos.map { it.toNewbieUserItem() }
        postStateReducer {
            it.copy(
                isLoading = false, isLoadingMore = false,
                hasAuth = data.hasAuth, tips = data.tips,
                remainTimes = data.remainTimes, jumpUrl = data.jumpUrl,
                userList = newUserList, currentPage = data.pageId,
                pageSize = data.pageSize, isLastPage = data.lastPage,
                totalSize = data.totalSize, errorMessage = null
            )
        }
    }

    /**
     * Paging is skipped while a load-more is flagged in flight or the last page is reached. This
     * method never sets isLoadingMore itself, so the guard only holds if that flag is set
     * elsewhere before the request.
     */
    private fun loadMore() {
        val s = state.value
        if (s.isLoadingMore || s.isLastPage) return
        val page = s.currentPage + 1
        val pageSize = s.pageSize
        requestFlow(
            call = { repository.loadSquareRecommended(page, pageSize) },
            onSuccess = { result ->
                result.value?.let { appendSquareData(it, page) }
            },
            onFailure = { result ->
                postStateReducer { it.copy(isLoadingMore = false) }
                postEvent(NewbieEffect.ShowToast(result.errMsg ?: "加载更多失败"))
            }
        )
    }

    /**
     * Appends to the list read when the response arrives, not when the request started.
     * currentPage becomes the requested page, not a pageId from the response.
     */
    private fun appendSquareData(data: NewbieSquareData, pageId: Int) {
        val newUserList = state.value.userList.toMutableList()
        newUserList.addAll(data.userVos.map { it.toNewbieUserItem() })
        postStateReducer {
            it.copy(
                isLoadingMore = false, remainTimes = data.remainTimes,
                userList = newUserList, currentPage = pageId,
                isLastPage = data.lastPage, totalSize = data.totalSize
            )
        }
    }

    /**
     * The list is only updated when position is still a valid index after the request returns.
     * Otherwise no state change and no success effect follow.
     */
    private fun followUser(position: Int, newbieUser: NewbieUserItem) {
        requestFlow(
            call = { repository.getFollowStatus(newbieUser.userId) },
            onSuccess = { result ->
                val remainTimes = result.value ?: 0
                val newList = state.value.userList.toMutableList()
                if (position in newList.indices) {
                    val updatedUser = newList[position].copy(isFollowed = true)
                    newList[position] = updatedUser
                    postStateReducer { it.copy(remainTimes = remainTimes, userList = newList) }
                    postEvent(NewbieEffect.SayHiSuccess(position, newbieUser))
                }
            },
            onFailure = { result ->
                postEvent(NewbieEffect.SayHiFailed(position, result.errMsg ?: "打招呼失败，请稍后重试"))
            }
        )
    }

    companion object
}
