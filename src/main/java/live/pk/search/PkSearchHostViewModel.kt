/*
 * Holds the PK search page's history state for observers. loadSearchHistory and clearSearchHistory
 * each send a request through CommonRequestForLive and publish the reply into one of the LiveData
 * fields. A failed load, or a load that returns null, sets emptyState to true and leaves
 * searchHistory untouched. Clearing publishes true only when the reply is a non-null true.
 */
package live.pk.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log2.Log2
import callback.ResultCallback
import com.obratec.ting.android.calravio.data.model.pk.host.PrileTecSearchRecordModel
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive

/**
 * Description: PK搜索页的ViewModel层
 */
class PkSearchHostViewModel : ViewModel() {

    companion object {
        private const val TAG = "PkSearchHostViewModel"
    }

    /**
     * 搜索历史
     */
    val searchHistory = MutableLiveData<List<PrileTecSearchRecordModel>>()

    /**
     * 空视图状态变化通知
     */
    val emptyState = MutableLiveData<Boolean>()

    /**
     * 清除搜索历史的结果
     */
    val clearResult = MutableLiveData<Boolean>()

    /**
     * 清除搜索历史
     */
    fun clearSearchHistory() {
        CommonRequestForLive.searchHistoryClear(object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                // A null reply counts as failure, so observers always receive a definite Boolean.
                clearResult.value = data ?: false
            }

            override fun onError(code: Int, message: String?) {
                clearResult.value = false
                Log2.debug(TAG, "code:$code, message:$message")
            }
        })
    }

    /**
     * 加载搜索历史
     */
    fun loadSearchHistory() {
        CommonRequestForLive.searchHistory(object : ResultCallback<List<PrileTecSearchRecordModel>> {
            override fun onSuccess(data: List<PrileTecSearchRecordModel>?) {
                // A non-null list goes to searchHistory even when it is empty, and emptyState is
                // not set then; only a null list marks the view empty.
                data?.let { searchHistory.value = it } ?: run { emptyState.value = true }
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "code:$code, message:$message")
                emptyState.value = true
            }
        })
    }

}
