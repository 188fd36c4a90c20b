/*
 * Drives a paged list of newbie users and a say-hi action for one of them. handleIntent turns each
 * intent into a repository request. Each result is folded into one immutable UI state through
 * updateState, and toasts and say-hi outcomes go out as one-off effects. A refresh resets paging
 * and replaces the list, while load-more asks for the page after currentPage and appends to it.
 * Page and size are read from state just before each request, so state must reflect the last
 * completed load.
 */
package app.chat.newbie

import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.chat.model.NewbieSquareData
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem
import app.live.mvi.MviIntent

class NewbieSquareViewModel(
    private val repository: NewbieSquareRepository = NewbieSquareRepository()
) : MviViewModel<LiveNewbieUiState, NewbieEffect>() {

    override fun createInitialState() = LiveNewbieUiState()

    /**
     * Retry runs the load-more path, not a refresh; only Refresh restarts from page 1.
     */
    override fun handleIntent(intent: MviIntent) {
        when (intent) {
            is NewbieAction.Refresh -> fetchSquare(isRefresh = true)
            is NewbieAction.Retry -> loadMore()
            is NewbieAction.SayHi -> followUser(intent.position, intent.newbieUser)
        }
    }

    private fun fetchSquare(isRefresh: Boolean) {
        // A refresh resets currentPage to 1 and totalSize to 0 before the request, so earlier
        // paging never affects which page is fetched.
        if (isRefresh) updateState { copy(isLoading = true, currentPage = 1, totalSize = 0) }
        val page = if (isRefresh) 1 else state.value.currentPage
        val pageSize = state.value.pageSize
        // A success that carries a null value only clears isLoading, so the previous list stays on
        // screen.
        launchRequest(
            request = { repository.loadSquareRecommended(page, pageSize) },
            successCallback = { result ->
                (result as ResponseResult.Success<NewbieSquareData>).value?.let { updateSquareData(it, isRefresh) } ?: updateState { copy(isLoading = false) }
            },
            failCallback = { result ->
                updateState { copy(isLoading = false, isLoadingMore = false, errorMessage = (result as ResponseResult.Failure).errMsg) }
                trySendEffect(NewbieEffect.ShowToast((result as ResponseResult.Failure).errMsg ?: "加载失败"))
            }
        )
    }

    /**
     * The whole list is replaced, and the paging fields come from the response rather than from
     * the request; errorMessage is cleared so an earlier failure no longer shows.
     */
    private fun updateSquareData(data: NewbieSquareData, isRefresh: Boolean) {
        val newUserList = data.userVos.map { it.toNewbieUserItem() }
        updateState {
            copy(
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
     * method sets isLoadingMore before the request, so the guard holds for repeated calls.
     */
    private fun loadMore() {
        val s = state.value
        if (s.isLoadingMore || s.isLastPage) return
        updateState { copy(isLoadingMore = true) }
        // The page comes from the snapshot taken before the flag was set: with currentPage 2, page
        // 3 is requested, and on success appendSquareData stores 3 as currentPage.
        val page = s.currentPage + 1
        val pageSize = s.pageSize
        launchRequest(
            request = { repository.loadSquareRecommended(page, pageSize) },
            successCallback = { result ->
                (result as ResponseResult.Success<NewbieSquareData>).value?.let { appendSquareData(it, page) } ?: updateState { copy(isLoadingMore = false) }
            },
            failCallback = { result ->
                updateState { copy(isLoadingMore = false) }
                trySendEffect(NewbieEffect.ShowToast((result as ResponseResult.Failure).errMsg ?: "加载更多失败"))
            }
        )
    }

    /**
     * New users are appended after those already held when the response arrives; pageSize,
     * hasAuth, tips and jumpUrl keep the values the last refresh set.
     */
    private fun appendSquareData(data: NewbieSquareData, pageId: Int) {
        val newUserList = state.value.userList.toMutableList()
        newUserList.addAll(data.userVos.map { it.toNewbieUserItem() })
        updateState {
            copy(
                isLoadingMore = false, remainTimes = data.remainTimes,
                userList = newUserList, currentPage = pageId,
                isLastPage = data.lastPage, totalSize = data.totalSize
            )
        }
    }

    /**
     * The request result is read as the remaining say-hi count and falls back to 0 when it is
     * null.
     */
    private fun followUser(position: Int, newbieUser: NewbieUserItem) {
        launchRequest(
            request = { repository.getFollowStatus(newbieUser.userId) },
            successCallback = { result ->
                val remainTimes = (result as ResponseResult.Success<Int>).value ?: 0
                val newList = state.value.userList.toMutableList()
                if (position in newList.indices) {
                    // This runs only while position still indexes the current list. Otherwise a
                    // success changes no state and sends no effect, for example position 5 after a
                    // refresh left 3 users.
                    val updatedUser = newList[position].copy(hasSaidHi = true)
                    newList[position] = updatedUser
                    updateState { copy(remainTimes = remainTimes, userList = newList) }
                    trySendEffect(NewbieEffect.SayHiSuccess(position, newbieUser))
                }
            },
            failCallback = { result ->
                trySendEffect(NewbieEffect.SayHiFailed(position, (result as ResponseResult.Failure).errMsg ?: "打招呼失败，请稍后重试"))
            }
        )
    }

    companion object
}
