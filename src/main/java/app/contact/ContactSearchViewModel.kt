/*
 * Runs contact searches and follow actions for the search screen, and keeps everything it shows in
 * one SearchUiState flow. search cancels any running job. It then either resets the state for an
 * empty keyword, or marks the state as loading and launches a coroutine that awaits requestSearch.
 * requestSearch turns the callback-based API into a suspend call through SearchCallbackAdapter.
 * Outcomes are written back by copying the current state, so unrelated fields survive. followUser
 * asks the follow manager and, on success, marks the matching result as mutual.
 */
package app.contact

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import app.liveurl.LiveRequestApi
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.common.lib.chat.model.ContactListResponse
import com.obratec.ting.android.live.common.lib.chat.model.ContactUserInfo
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 通讯录搜索页 ViewModel
 *
 * 职责：管理搜索状态，使用状态流驱动界面更新
 */
class ContactSearchViewModel : ViewModel() {

    companion object {
        private const val TAG = "ContactSearchViewModel"
    }

    private val _state = MutableStateFlow(SearchUiState())
    val state: StateFlow<SearchUiState> = _state.asStateFlow()

    /**
     * Holds the latest search coroutine so that the next call can cancel it.
     */
    private var searchJob: Job? = null

    fun search(keyword: String) {
        searchJob?.cancel()
        if (keyword.isEmpty()) {
            // An empty keyword builds a fresh state, which drops old results and any error instead
            // of copying them.
            _state.value = SearchUiState(keyword = "")
            return
        }
        Logger.d(TAG, "开始搜索: keyword=$keyword")
        // The copy keeps the previous results visible while the new request loads.
        _state.value = _state.value.copy(
            keyword = keyword,
            isLoading = true,
            isEmpty = false,
            errorMessage = null
        )
        // Each call cancels the previous request before starting a new one, so an earlier
        // response cannot overwrite the state of a later keyword.
        searchJob = viewModelScope.launch {
            try {
                // At most 10 contacts are requested per search.
                val data = requestSearch(keyword, 10)
                val list = data.list
                if (list.isEmpty()) {
                    _state.value = _state.value.copy(
                        results = emptyList(),
                        isLoading = false,
                        isEmpty = true
                    )
                } else {
                    _state.value = _state.value.copy(
                        results = list,
                        isLoading = false,
                        isEmpty = false
                    )
                }
                Logger.d(TAG, "搜索完成: ${list.size} 条结果")
            } catch (e: Exception) {
                // Rethrowing lets a cancellation caused by a newer search end this job quietly;
                // catching it would write an error state over the newer search.
                if (e is CancellationException) throw e
                Logger.d(TAG, "搜索失败: ${e.message}")
                _state.value = _state.value.copy(
                    results = emptyList(),
                    isLoading = false,
                    isEmpty = true,
                    errorMessage = "搜索失败，请重试"
                )
            }
        }
    }

    fun followUser(activity: Activity, uid: Long) {
        Logger.d(TAG, "followUser: uid=$uid")
        AnchorFollowManage.checkAndFollow(
            activity, uid, false, 12, 0, null,
            object : ResultCallback<Boolean> {
                override fun onSuccess(isSuccess: Boolean?) {
                    // A null or false result leaves the state untouched.
                    if (isSuccess == true) {
                        val value = _state.value
                        // This reads the results that are current at callback time; if the uid is
                        // no longer listed, the list is rebuilt unchanged.
                        val list = value.results.map { user ->
                            if (user.uid == uid) {
                                user.copy(relationType = ContactUserInfo.RelationType.MUTUAL)
                            } else {
                                user
                            }
                        }
                        _state.value = value.copy(results = list)
                        Logger.d(TAG, "followUser 成功: uid=$uid, relationType → MUTUAL")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    Logger.d(TAG, "followUser 失败: code=$code, msg=$message")
                }
            },
            false,
            true
        )
    }

    private suspend fun requestSearch(keyword: String, limitNum: Int): ContactListResponse {
        // The coroutine stays suspended until the adapter calls resume or resumeWithException.
        return suspendCancellableCoroutine { continuation ->
            val callback = SearchCallbackAdapter(continuation)
            LiveRequestApi.searchContacts(keyword, limitNum, callback)
        }
    }

    private class SearchCallbackAdapter(
        private val continuation: CancellableContinuation<ContactListResponse>
    ) : ResultCallback<ContactListResponse> {
        /**
         * A null payload counts as a failure, so the search ends in the error state.
         */
        override fun onSuccess(data: ContactListResponse?) {
            if (data != null) {
                continuation.resume(data)
            } else {
                continuation.resumeWithException(RuntimeException("搜索结果为空"))
            }
        }

        override fun onError(code: Int, message: String?) {
            // Without a message, the text carries the code; for example, code 500 gives 搜索失败
            // (code=500).
            continuation.resumeWithException(RuntimeException(message ?: "搜索失败 (code=$code)"))
        }
    }
}
