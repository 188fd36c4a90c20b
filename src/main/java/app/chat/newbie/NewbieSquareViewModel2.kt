/*
 * Drives a paged list of square users plus a say-hi action, turning intents into repository
 * requests whose results are written into LiveNewbieUiState or emitted as NewbieEffect. Refresh
 * reloads from page 1 and replaces the list, Retry appends the page after currentPage, and SayHi
 * marks one list row and stores the returned count as remainTimes. The request paths share the
 * single state value: paging reads currentPage, pageSize, isLoadingMore and isLastPage from it,
 * and the callbacks copy that state forward. Failures never throw; they clear the loading flags
 * and send a toast or a failure effect.
 */
package app.chat.newbie

import app.live.mvi.MviIntent
import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.chat.model.NewbieSquareData
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem

/**
 * Newbie广场ViewModel2 - MVI架构
 *
 * 核心功能：
 * - 分页加载广场用户列表
 * - 打招呼功能（调用接口 -> 更新剩余次数和列表 -> 发送结果事件）
 * - 列表刷新和加载更多
 */
class NewbieSquareViewModel2(
    private val repository: NewbieSquareRepository = NewbieSquareRepository()
) : MviViewModel<LiveNewbieUiState, NewbieEffect>() {

    companion object {}

    /**
     * Paging starts from whatever currentPage and pageSize the default state holds; a refresh then
     * overwrites both from the server response.
     */
    override fun createInitialState(): LiveNewbieUiState = LiveNewbieUiState()

    /**
     * 处理Intent（MVI核心方法）
     */
    override fun handleIntent(intent: MviIntent) {
        // Intents other than these three are ignored without any state change.
        when (intent) {
            is NewbieAction.Refresh -> {
                // 刷新列表
                fetchSquarePage(refresh = true)
            }

            is NewbieAction.Retry -> {
                // 加载下一页
                loadNextPage()
            }

            is NewbieAction.SayHi -> {
                // 打招呼
                followUser(intent.position, intent.newbieUser)
            }
            else -> {}
        }
    }

    /**
     * 处理刷新数据
     */
    private fun handleRefreshData(data: NewbieSquareData, isRefresh: Boolean) {
        // Replaces the whole list with the mapped page, so stale rows from earlier pages disappear
        // after a refresh.
        val newData = data.userVos.map { vo ->
            vo.toNewbieUserItem()
        }

        // currentPage comes from the response's pageId here, not from the requested page, and
        // errorMessage is cleared on success.
        updateState {
            copy(
                hasAuth = data.hasAuth,
                tips = data.tips,
                remainTimes = data.remainTimes,
                jumpUrl = data.jumpUrl,
                userList = newData,
                currentPage = data.pageId,
                pageSize = data.pageSize,
                isLastPage = data.lastPage,
                totalSize = data.totalSize,
                isLoading = false,
                isLoadingMore = false,
                errorMessage = null
            )
        }
    }

    /**
     * 处理加载更多数据
     */
    private fun appendLoadedData(data: NewbieSquareData, requestedPage: Int) {
        val newData = data.userVos.map { vo ->
            vo.toNewbieUserItem()
        }

        // The list is read when the callback runs, and the new rows go after it without duplicate
        // checks; 20 existing rows plus a 20-row page gives 40.
        val mergedList = state.value.userList.toMutableList()
        mergedList.addAll(newData)

        // Only paging fields and remainTimes change, so hasAuth, tips and jumpUrl keep their
        // refresh values.
        updateState {
            copy(
                userList = mergedList,
                currentPage = requestedPage,
                isLastPage = data.lastPage,
                remainTimes = data.remainTimes,
                totalSize = data.totalSize,
                isLoadingMore = false
            )
        }
    }

    /**
     * 打招呼
     *
     * 流程：
     * 1. 调用接口
     * 2. 接口成功后以返回值更新剩余次数
     * 3. 更新列表数据（标记hasSaidHi为true）
     * 4. 发送打招呼成功事件
     */
    private fun followUser(position: Int, newbieUser: NewbieUserItem) {
        // The integer returned on success becomes the new remainTimes, with a null value treated
        // as 0.
        launchRequest(
            request = {
                repository.getFollowStatus(newbieUser.userId)
            },
            successCallback = { result ->
                val value = (result as ResponseResult.Success<Int>).value
                val status = value ?: 0

                val currentList = state.value.userList.toMutableList()
                if (position in currentList.indices) {
                    // Only the row at position is copied with hasSaidHi set, so other rows keep
                    // their identity.
                    val updatedUser = currentList[position].copy(hasSaidHi = true)
                    currentList[position] = updatedUser

                    // If position is outside the current list, for example after a refresh shrank
                    // it, neither the state nor remainTimes changes and no success effect is sent.
                    updateState {
                        copy(
                            remainTimes = status,
                            userList = currentList
                        )
                    }

                    trySendEffect(NewbieEffect.SayHiSuccess(position, newbieUser))
                }
            },
            failCallback = { result ->
                trySendEffect(NewbieEffect.SayHiFailed(position, (result as ResponseResult.Failure).errMsg ?: "打招呼失败，请稍后重试"))
            }
        )
    }

    /**
     * 加载广场数据（refresh为true时从第一页重新加载）。
     */
    private fun fetchSquarePage(refresh: Boolean) {
        if (refresh) {
            updateState {
                copy(
                    isLoading = true,
                    errorMessage = null,
                    currentPage = 1
                )
            }
        }

        // With refresh false this re-requests the stored currentPage rather than the next one;
        // loadNextPage handles advancing.
        val targetPage = if (refresh) 1 else state.value.currentPage
        val pageSize = state.value.pageSize

        launchRequest(
            request = {
                repository.loadSquareNewest(
                    pageId = targetPage,
                    pageSize = pageSize
                )
            },
            successCallback = { result ->
                val data = (result as ResponseResult.Success<NewbieSquareData>).value
                data?.let {
                    // A null payload leaves the list as it is and only clears the loading flag.
                    handleRefreshData(it, refresh)
                } ?: updateState { copy(isLoading = false) }
            },
            failCallback = { result ->
                updateState {
                    // errorMessage may be null here, while the toast below falls back to a default
                    // text.
                    copy(
                        isLoading = false,
                        isLoadingMore = false,
                        errorMessage = (result as ResponseResult.Failure).errMsg
                    )
                }
                trySendEffect(NewbieEffect.ShowToast((result as ResponseResult.Failure).errMsg ?: "加载失败"))
            }
        )
    }

    /**
     * 加载更多广场数据。
     */
    private fun loadNextPage() {
        val currentState = state.value
        // The guard reads isLoadingMore, which is set to true before the request, so a second
        // quick Retry intent returns here instead of requesting the same page.
        if (currentState.isLoadingMore || currentState.isLastPage) {
            return
        }

        // With currentPage 2 this requests page 3, and appendLoadedData then stores 3 as the new
        // currentPage.
        val nextPage = currentState.currentPage + 1
        val pageSize = currentState.pageSize
        updateState { copy(isLoadingMore = true) }
        launchRequest(
            request = {
                repository.loadSquareNewest(
                    pageId = nextPage,
                    pageSize = pageSize
                )
            },
            successCallback = { result ->
                val data = (result as ResponseResult.Success<NewbieSquareData>).value
                data?.let { appendLoadedData(it, nextPage) } ?: updateState { copy(isLoadingMore = false) }
            },
            failCallback = { result ->
                updateState {
                    // currentPage is left unchanged on failure, so the next Retry asks for the
                    // same page again.
                    copy(
                        isLoadingMore = false
                    )
                }
                trySendEffect(NewbieEffect.ShowToast((result as ResponseResult.Failure).errMsg ?: "加载更多失败"))
            }
        )
    }
}
