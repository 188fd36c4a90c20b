/*
 * Holds the contact screen's state as StateFlows and fills it from a paged callback API that is
 * bridged into coroutines. loadFirstPage, refresh and loadNextPage each launch in viewModelScope
 * and call requestContactPage. After a successful response, each one checks that the selected
 * filter is still the one it started with before writing the list or hasMore. pageNumbers and
 * firstPageType are bookkeeping shared by those paths. pageNumbers keeps the last loaded page per
 * filter, and firstPageType decides which first-page request may clear the loading flags. A login
 * listener, added in init and removed in onCleared, starts the first load.
 */
package app.contact

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.LoginCallback
import app.liveurl.LiveRequestApi
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import callback.ResultCallback
import com.obratec.ting.android.live.common.lib.chat.model.ContactListResponse
import com.obratec.ting.android.live.common.lib.chat.model.ContactUserInfo
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import login.UserInfoManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 联系人 ViewModel
 *
 * 管理联系人列表数据的加载、筛选和刷新逻辑。
 * 支持下拉刷新和上拉加载更多。
 *
 * ## 数据流
 * 1. UI 触发筛选类型切换 → loadFirstPage()
 * 2. 协程请求接口 → 分页拉取数据
 * 3. 数据更新 → StateFlow → UI 自动刷新
 *
 * ## 分页策略
 * - 每页查询 15 条数据
 * - 首次加载：page=1
 * - 上拉加载：page+1 累加请求
 * - 筛选切换：重置到 page=1 重新请求
 */
class ContactFriendViewModel : ViewModel() {

    companion object {
    }
    // ============================== 状态管理 ==============================

    /** 当前筛选类型状态 */
    private val _filterType = MutableStateFlow(FilterType.MUTUAL)
    /**
     * Read-only view for the UI; only setFilterType writes the backing flow, and every load reads
     * it both when it starts and after its response, to detect a switch.
     */
    val filterTypeFlow: StateFlow<FilterType> = _filterType.asStateFlow()

    /** 联系人列表数据 */
    private val _contacts = MutableStateFlow<List<ContactUserInfo>>(emptyList())
    /**
     * Always assigned a new list rather than mutated in place, so collectors see each change; a
     * list equal to the current one is conflated by StateFlow.
     */
    val contacts: StateFlow<List<ContactUserInfo>> = _contacts.asStateFlow()

    /** 加载状态（首次加载） */
    private val _loading = MutableStateFlow(false)
    /**
     * Set when loadFirstPage starts and cleared in the finally of whichever first-page request
     * still matches firstPageType; it also makes loadFirstPage drop duplicate calls.
     */
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /** 加载更多状态 */
    private val _loadingMore = MutableStateFlow(false)
    /**
     * Allows only one next-page request at a time.
     */
    val loadingMore: StateFlow<Boolean> = _loadingMore.asStateFlow()

    /** 下拉刷新状态 */
    private val _refreshing = MutableStateFlow(false)
    /**
     * Set by refresh; cleared by refresh's own finally or by a finishing loadFirstPage of the same
     * type.
     */
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    /** 是否还有更多数据 */
    private val _hasMore = MutableStateFlow(true)
    /**
     * After a page it is true only if that page held at least 15 items, e.g. 15 gives true and 9
     * gives false; setFilterType resets it to true and a failed first load sets it false.
     */
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    /** 错误信息 */
    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * Cleared when a first-page load or refresh starts, and set by any failed request or follow;
     * loadNextPage never clears it.
     */
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /** 各类型的分页真实页码（pageId 追踪） */
    private val pageNumbers = LinkedHashMap<FilterType, Int>()

    /** 最近一次加载或刷新第一页的筛选类型 */
    private var firstPageType: FilterType? = null

    // ============================== 筛选类型 ==============================

    /**
     * 筛选类型枚举
     *
     * @param apiType 对应 API 的 type 参数
     * @param label 筛选按钮显示文字
     */
    enum class FilterType(val apiType: Int, val label: String) {
        /** 关注 */
        FOLLOWING(apiType = 1, label = "关注"),
        /** 互关（默认） */
        MUTUAL(apiType = 2, label = "互关"),
        /** 粉丝 */
        FOLLOWER(apiType = 3, label = "粉丝");
    }

    // ============================== 登录状态监听 ==============================

    /**
     * 登录状态回调
     *
     * 登录后加载联系人列表，登出后清空列表。
     */
    private val listener = object : LoginCallback {

        override fun onLoginInfoLoaded(model: LoginInfoModelNew) {
            // Each login-info load fetches page 1 for the current filter; it is dropped if a load
            // or refresh of that filter is already running.
            loadFirstPage()
        }

        // Only the list is cleared; the filter, hasMore and recorded page numbers stay, and the
        // next loadFirstPage requests page 1 regardless.
        override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew) {
            _contacts.value = emptyList()
        }
    }

    // ============================== 生命周期 ==============================

    init {
        // Paired with removeListener in onCleared, so the listener lives exactly as long as this
        // ViewModel.
        UserInfoManager.getCurrentInstance().addListener(listener)
    }

    override fun onCleared() {
        super.onCleared()
        UserInfoManager.getCurrentInstance().removeListener(listener)
    }

    // ============================== 公开方法 ==============================

    /**
     * 加载第一页数据
     *
     * 重置分页状态，清空列表并重新拉取 pageId=1 的数据。
     * 用于首次加载、筛选切换、登录后加载。
     */
    fun loadFirstPage() {
        // Captured once, so the coroutine compares against the type this call was made for rather
        // than whatever the user selects meanwhile.
        val currentType = _filterType.value
        // A running load or refresh of the same type blocks this call, because both would write
        // page 1 and the list; results of a previous type are dropped once the filter changes.
        if ((_loading.value || _refreshing.value) && firstPageType == currentType) {
            Logger.d("ContactFriendViewModel", "loadFirstPage: 正在加载中，忽略重复请求")
            return
        }

        Logger.d("ContactFriendViewModel", "loadFirstPage: type=${currentType.label}")

        _loading.value = true
        // Claims the first-page slot; if a later loadFirstPage or refresh of another type
        // overwrites it, this call's finally leaves the flags to that newer request.
        firstPageType = currentType
        _errorMessage.value = null
        // Clearing before the request means the previous filter's contacts are not shown while
        // loading.
        _contacts.value = emptyList()

        viewModelScope.launch {
            try {
                // Suspends until ContactListCallback resumes; a null body or an API error arrives
                // here as a RuntimeException and is caught below.
                val response = requestContactPage(currentType.apiType, pageId = 1, pageSize = 15)

                // Recorded even if the filter changed meanwhile, so a later loadNextPage for this
                // type continues from page 2.
                pageNumbers[currentType] = 1
                // E.g. a MUTUAL load that finishes after switching to FOLLOWER is dropped here,
                // and the FOLLOWER request writes the list instead.
                if (_filterType.value != currentType) return@launch

                _contacts.value = response.list
                // A full page of 15 means more may follow; 14 or fewer marks the end. A total that
                // is an exact multiple of 15 therefore needs one more request, which returns a
                // short page.
                _hasMore.value = response.list.size >= 15

                Logger.d("ContactFriendViewModel",
                    "loadFirstPage 完成: ${response.list.size}/${response.totalSize}, hasMore=${_hasMore.value}")
            } catch (e: Exception) {
                Logger.d("ContactFriendViewModel", "loadFirstPage 失败: ${e.message}")
                // Errors of a filter that is no longer selected are discarded too, leaving that
                // filter's state untouched.
                if (_filterType.value != currentType) return@launch
                _contacts.value = emptyList()
                // Paging stays blocked until a successful first load or a filter change sets
                // hasMore again.
                _hasMore.value = false
                _errorMessage.value = e.message ?: "加载失败"
            } finally {
                // Only the newest first-page request clears the flags; _refreshing is cleared here
                // as well because a refresh of the same type shares the slot.
                if (firstPageType == currentType) {
                    _loading.value = false
                    _refreshing.value = false
                }
            }
        }
    }

    /**
     * 加载下一页数据
     *
     * 累加当前页码加载更多数据。
     */
    fun loadNextPage() {
        val currentType = _filterType.value
        if (_loadingMore.value || !_hasMore.value) {
            Logger.d("ContactFriendViewModel",
                "loadNextPage: isLoadingMore=${_loadingMore.value}, hasMore=${_hasMore.value}，跳过")
            return
        }

        // Continues from the last recorded page for this type, defaulting to 1; e.g. after page 3
        // this requests page 4.
        val nextPage = (pageNumbers[currentType] ?: 1) + 1
        Logger.d("ContactFriendViewModel", "loadNextPage: type=${currentType.label}, page=$nextPage")

        _loadingMore.value = true

        viewModelScope.launch {
            try {
                val response = requestContactPage(currentType.apiType, pageId = nextPage, pageSize = 15)
                // The result for a filter that is no longer selected is discarded without
                // advancing its page number.
                if (_filterType.value != currentType) return@launch

                // The page advances only on success, so after a failure the next call asks for the
                // same page again.
                pageNumbers[currentType] = nextPage

                // Appends to a copy and assigns it, giving collectors a new list instance.
                val newList = _contacts.value.toMutableList().apply {
                    addAll(response.list)
                }
                _contacts.value = newList
                _hasMore.value = response.list.size >= 15

                Logger.d("ContactFriendViewModel",
                    "loadNextPage 完成: ${newList.size}/${response.totalSize}, hasMore=${_hasMore.value}")
            } catch (e: Exception) {
                Logger.d("ContactFriendViewModel", "loadNextPage 失败: ${e.message}")
                _errorMessage.value = e.message ?: "加载失败"
            } finally {
                // Released on every outcome, including a discarded or failed response, so the next
                // scroll can request again.
                _loadingMore.value = false
            }
        }
    }

    /**
     * 下拉刷新
     *
     * 保持当前筛选类型，重新加载第一页数据。
     */
    fun refresh() {
        val currentType = _filterType.value
        Logger.d("ContactFriendViewModel", "refresh: type=${currentType.label}")

        // Unlike loadFirstPage, the current list stays visible while the request runs, until the
        // new page replaces it.
        _refreshing.value = true
        // Taking the slot means an older loadFirstPage of a different type no longer clears the
        // flags when it finishes.
        firstPageType = currentType
        _errorMessage.value = null

        viewModelScope.launch {
            try {
                val response = requestContactPage(currentType.apiType, pageId = 1, pageSize = 15)

                // As in loadFirstPage, the page is reset to 1 for this type even if its result is
                // discarded next.
                pageNumbers[currentType] = 1
                if (_filterType.value != currentType) return@launch

                _contacts.value = response.list
                _hasMore.value = response.list.size >= 15

                Logger.d("ContactFriendViewModel", "refresh 完成: ${response.list.size}/${response.totalSize}")
            } catch (e: Exception) {
                Logger.d("ContactFriendViewModel", "refresh 失败: ${e.message}")
                // On failure, the existing list and hasMore are kept and only the message is set.
                _errorMessage.value = e.message ?: "刷新失败"
            } finally {
                // Cleared unconditionally, unlike the ownership check in loadFirstPage's finally.
                _refreshing.value = false
            }
        }
    }

    /**
     * 关注用户
     *
     * 调用 AnchorFollowManage 执行关注操作，
     * 成功后更新 relationType 并刷新列表显示。
     *
     * @param activity 当前 Activity
     * @param uid 目标用户 ID
     */
    fun followUser(activity: Activity, uid: Long) {
        Logger.d("ContactFriendViewModel", "followUser: uid=$uid")

        AnchorFollowManage.checkAndFollow(
            activity, uid, false, 12, 0, null,
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                // Only a true result changes the list; false or null leaves it as is. Every entry
                // with this uid becomes MUTUAL whatever its relation was before, and the mapped
                // list is reassigned so collectors update.
                if (result == true) {
                            // 关注成功，更新 relationType 为互关
                            _contacts.value = _contacts.value.map { user ->
                                if (user.uid == uid) {
                                    user.copy(relationType = ContactUserInfo.RelationType.MUTUAL)
                                } else {
                                    user
                                }
                            }
                        Logger.d("ContactFriendViewModel", "followUser 成功: uid=$uid, relationType → MUTUAL")
                    }
                }

                override fun onError(code: Int, message: String?) {
                            // A failed follow only sets the message; the list is left unchanged.
                            _errorMessage.value = message ?: "关注失败"
                    Logger.d("ContactFriendViewModel", "followUser 失败: code=$code, msg=$message")
                }
            },
            false,
            true
        )
    }

    /**
     * 切换筛选类型
     *
     * 切换后重新加载第一页，重置分页状态。
     *
     * @param type 新的筛选类型
     */
    fun setFilterType(type: FilterType) {
        // Reselecting the current filter neither resets hasMore nor reloads.
        if (_filterType.value == type) {
            Logger.d("ContactFriendViewModel", "setFilterType: 已选中 ${type.label}，忽略")
            return
        }

        Logger.d("ContactFriendViewModel", "setFilterType: ${_filterType.value.label} → ${type.label}")

        _filterType.value = type
        // Reset so the new filter is not blocked by the previous filter's end-of-list state.
        _hasMore.value = true

        // 未登录时不请求
        if (!UserInfoManager.isLoggedIn()) return

        // _filterType already holds the new type, so any request still running for the old type
        // will discard its result.
        loadFirstPage()
    }

    // ============================== 内部方法 ==============================

    /**
     * 请求单页联系人数据（Suspend 挂起函数）
     *
     * 使用 suspendCancellableCoroutine 挂起当前协程，等待 API 回调结果。
     * 成功时 resume(response)，失败时 resumeWithException(e)。
     *
     * @param type 筛选类型（API type 参数）
     * @param pageId 页码
     * @param pageSize 每页大小
     * @return 接口响应结果
     * @throws Exception 网络请求异常
     */
    private suspend fun requestContactPage(type: Int, pageId: Int, pageSize: Int): ContactListResponse {
        // The coroutine stays suspended until ContactListCallback resumes it with either a
        // response or an exception.
        return suspendCancellableCoroutine { continuation ->
            LiveRequestApi.getContactList(type, pageId, pageSize, ContactListCallback(continuation))
        }
    }

    // ============================== 回调类 ==============================

    /**
     * 联系人列表接口回调类
     *
     * 适配 ResultCallback 泛型回调 → suspend 挂起点。
     * 成功 → resume(data)，失败 → resumeWithException(RuntimeException)。
     */
    private class ContactListCallback(
        private val continuation: CancellableContinuation<ContactListResponse>
    ) : ResultCallback<ContactListResponse> {

        /**
         * A successful call with a null body is turned into an exception, so callers of
         * requestContactPage only ever receive a non-null response.
         */
        override fun onSuccess(data: ContactListResponse?) {
            if (data != null) {
                continuation.resume(data)
            } else {
                continuation.resumeWithException(RuntimeException("返回数据为空"))
            }
        }

        /**
         * The server's message is preferred; without one, the code is embedded in the exception
         * text.
         */
        override fun onError(code: Int, message: String?) {
            continuation.resumeWithException(
                RuntimeException(message ?: "网络请求失败 (code=$code)")
            )
        }
    }
}
