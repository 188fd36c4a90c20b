/*
 * Keeps one user's paged list of dynamic items and publishes it, with a refresh state, error text
 * and empty flag, as LiveData. refresh() and loadMore() set the mode flags and page, then call
 * loadDynamicList. Its callback ends in handleLoadResult or handleError, which read the flags to
 * choose replace or append and the RefreshState to post, then clear them. Like, pin, unpin and
 * delete call the repository and answer through caller lambdas.
 */
package dynamic2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import com.obratec.ting.android.dynamic.event.DynamicEvent
import com.obratec.ting.android.dynamic.event.DynamicEventManager
import com.obratec.ting.android.dynamic.model.DynamicListResponse
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.xmutil.Logger
import dynamic.DynamicRequest
import kotlinx.coroutines.launch

open class DynamicListViewModel : ViewModel() {

    // 动态请求
    private val repository = DynamicRequest()

    companion object

    // 当前页码，从1开始
    private var page = 1

    // 最后一条数据的创建时间
    private var lastCreateAt = 0L

    /**
     * Requests the current page of 20 items for _userId and routes the answer to the two handlers;
     * open so a subclass can use another source.
     */
    open fun loadDynamicList() {
        Logger.d("DynamicListViewModel", "loadDynamicList start, uid=$_userId, page=$page")
        // A zero or negative id, the default before setUserId, never reaches the repository;
        // handleError gets code -1, so a pending refresh ends in REFRESH_ERROR.
        when (_userId <= 0) {
            true -> {
                val message = "参数错误userId invalid"
                handleError(-1, message)
            }

            else -> {
                repository.getDynamicList(_userId, page, 20, object : ResultCallback<DynamicListResponse> {
                    override fun onSuccess(result: DynamicListResponse?) {
                        handleLoadResult(result)
                    }

                    override fun onError(code: Int, message: String?) {
                        handleError(code, message)
                    }

                })
            }
        }
    }

    /**
     * Finds the item in the current list, failing at once if it is absent or nothing is loaded;
     * the item is updated only after the server accepts the change.
     */
    fun togglePraise(
        id: Long,
        isLike: Boolean,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit,
    ) {
        val item = items.value?.firstOrNull { it.dynamicId == id }
            ?: kotlin.run {
                onError("动态不存在")
                return
            }

        repository.likeDynamic(
            id,
            isLike,
            object : ResultCallback<String> {
                override fun onSuccess(data: String?) {

                    // Counts from the item's value at response time: liking at 5 gives 6, and
                    // unliking at 0 stays 0 rather than -1.
                    val likeCount = if (isLike) {
                        item.likeCount + 1
                    } else {
                        (item.likeCount - 1).coerceAtLeast(0)
                    }

                    // The item is changed in place, so items emits no new value; observers learn
                    // of it only through the callback and the LikeUpdated event.
                    item.like = isLike
                    item.likeCount = likeCount
                    onSuccess.invoke(true)

                    DynamicEventManager.sendEvent(
                        DynamicEvent.LikeUpdated(
                            dynamicId = id,
                            isLike = isLike,
                            likeCount = likeCount
                        )
                    )
                }

                override fun onError(code: Int, message: String?) {
                    onError.invoke(message ?: "操作失败")
                    Logger.e("DynamicListViewModel", "togglePraise onError $message")
                }

            }
        )
    }

    fun pinDynamic(
        dynamicId: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {

        repository.pinDynamic(dynamicId, PinResultCallback(onSuccess, onError))
    }

    fun unpinDynamic(
        dynamicId: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {

        repository.unpinDynamic(dynamicId, UnpinResultCallback(onSuccess, onError))
    }

    fun deleteDynamic(
        dynamicId: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {

        repository.deleteDynamic(dynamicId, object : ResultCallback<Unit> {
            override fun onSuccess(result: Unit?) {

                // viewModelScope runs on the main thread, so the list update and the caller's
                // lambdas happen there whatever thread the repository called back on.
                viewModelScope.launch {
                    removeItemById(dynamicId)
                    onSuccess.invoke()
                }
            }

            override fun onError(code: Int, message: String?) {
                viewModelScope.launch {
                    onError.invoke(message ?: "删除失败")
                }
            }
        })
    }

    /**
     * Posts a changed copy so observers are notified; every item with the id is removed, and an
     * unloaded list becomes empty with isEmpty true.
     */
    private fun removeItemById(dynamicId: Long) {
        val list = _items.value?.toMutableList() ?: mutableListOf()
        list.removeAll { it.dynamicId == dynamicId }
        _items.value = list
        _isEmpty.value = list.isEmpty()
    }

    /**
     * _isLoading blocks overlapping requests; _isRefreshing and _isLoadingMore tell the result
     * handlers which kind of request is pending.
     */
    private var _isRefreshing = false
    private var _isLoading = false
    private var _isLoadingMore = false
    val isLoading: Boolean
        get() = _isLoading

    private var _isFollowed = false

    private var _userId = 0L


    var hasMore = true
        private set

    val canLoadMore: Boolean
        get() = !_isLoading && hasMore


    // 动态列表
    private val _items = MutableLiveData<List<LamiaDynamicListItem>>()
    val items: LiveData<List<LamiaDynamicListItem>> = _items

    // 刷新状态
    private val _state = MutableLiveData<RefreshState>()
    val state: LiveData<RefreshState> = _state

    // 错误信息
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    // 是否为空
    private val _isEmpty = MutableLiveData(false)
    val isEmpty: LiveData<Boolean> = _isEmpty

    /**
     * Ignored while any load is in flight; page and hasMore are reset so an earlier end of list
     * cannot stop the new first page.
     */
    fun refresh() {
        if (_isLoading) return
        _isRefreshing = true
        _isLoading = true
        page = 1
        lastCreateAt = 0L
        hasMore = true
        _state.value = RefreshState.REFRESHING
        loadDynamicList()
    }

    /**
     * The page rises before the request, e.g. 2 to 3; on failure handleError lowers it back to 2,
     * so the next call retries that page.
     */
    fun loadMore() {
        if (_isLoading || !hasMore) return
        _isLoadingMore = true
        _isLoading = true
        page++
        _state.value = RefreshState.LOADING_MORE
        loadDynamicList()
    }

    /**
     * Clears _isLoading, then the flags decide: a refresh replaces the list, a load-more appends
     * (20 held plus 20 new gives 40), and a plain load replaces.
     */
    fun handleLoadResult(result: DynamicListResponse?) {
        _isLoading = false

        if (result != null) {
            val newItems = result.dynamicInfos
            if (newItems.isNotEmpty()) {
                lastCreateAt = newItems.last().createAt ?: 0L
            }
            hasMore = result.hasMore
            if (_isRefreshing) {
                _items.value = newItems
                _isRefreshing = false
                _state.value = RefreshState.REFRESH_SUCCESS
            } else if (_isLoadingMore) {
                val currentItems = _items.value?.toMutableList() ?: mutableListOf()
                currentItems.addAll(newItems)
                _items.value = currentItems
                _isLoadingMore = false
                _state.value = RefreshState.LOAD_MORE_SUCCESS
            } else {
                _items.value = newItems
                _state.value = RefreshState.LOAD_SUCCESS
            }
            _isEmpty.value = _items.value.isNullOrEmpty()
        } else {
            if (_isRefreshing) {
                _items.value = emptyList()
                _isRefreshing = false
                _state.value = RefreshState.REFRESH_SUCCESS
            } else if (_isLoadingMore) {
                _isLoadingMore = false
                _state.value = RefreshState.LOAD_MORE_SUCCESS
            } else {
                _state.value = RefreshState.LOAD_SUCCESS
            }
            _isEmpty.value = _items.value.isNullOrEmpty()
        }

    }

    /**
     * The flags are copied before clearing because the posted state depends on them; a refresh
     * wins over a load-more.
     */
    fun handleError(code: Int, message: String?) {
        val isRefreshing = _isRefreshing
        val isLoadingMore = _isLoadingMore

        if (_isLoadingMore) {
            if (page > 1) {
                page--
            }
        }

        _isLoading = false
        _isRefreshing = false
        _isLoadingMore = false

        // Null or blank messages become a fixed network-failure text before being logged and
        // posted.
        val errorMessage = if (message.isNullOrBlank()) "网络请求失败" else message
        Log.e("DynamicListViewModel", "handleError: code=$code, message=$errorMessage")
        _error.value = errorMessage
        when {
            isRefreshing -> {
                _state.value = RefreshState.REFRESH_ERROR
            }

            isLoadingMore -> {
                _state.value = RefreshState.LOAD_MORE_ERROR
            }

            else -> {
                _state.value = RefreshState.LOAD_ERROR
            }
        }

    }


    /**
     * Only stores the id; nothing loads until refresh, loadMore or loadDynamicList runs.
     */
    fun setUserId(uid: Long) {
        _userId = uid
    }

    fun setFollowed(followed: Boolean) {
        _isFollowed = followed
    }

    /**
     * Removes locally without a server call; it sets LiveData values directly, so call it on the
     * main thread.
     */
    fun removeItem(dynamicId: Long) {
        removeItemById(dynamicId)
    }

    // 刷新状态枚举
    enum class RefreshState {
        IDLE,           // 初始化
        REFRESHING,     // 刷新中
        LOADING_MORE,   // 加载更多中
        REFRESH_SUCCESS, // 刷新成功
        LOAD_MORE_SUCCESS, // 加载更多成功
        LOAD_SUCCESS,   // 加载成功
        REFRESH_ERROR,  // 刷新失败
        LOAD_MORE_ERROR, // 加载更多失败
        LOAD_ERROR      // 加载失败
    }


    // 置顶回调处理类
    class PinResultCallback(
        private val successCallback: () -> Unit,
        private val errorCallback: (String) -> Unit,
    ) : ResultCallback<Boolean> {

        /**
         * Only a result of exactly true counts as success; false or null goes to errorCallback
         * with the fixed pin-failure text.
         */
        override fun onSuccess(result: Boolean?) {
            if (result == true) {
                successCallback()
            } else {
                errorCallback("置顶失败")
            }
        }

        override fun onError(code: Int, message: String?) {
            errorCallback(message ?: "置顶失败")
        }

    }

    /**
     * Follows the same rules as PinResultCallback, with its own unpin-failure text.
     */
    class UnpinResultCallback(
        private val successCallback: () -> Unit,
        private val errorCallback: (String) -> Unit,
    ) : ResultCallback<Boolean> {

        override fun onSuccess(result: Boolean?) {
            if (result == true) {
                successCallback()
            } else {
                errorCallback("取消置顶失败")
            }
        }

        override fun onError(code: Int, message: String?) {
            errorCallback(message ?: "取消置顶失败")
        }

    }
}
