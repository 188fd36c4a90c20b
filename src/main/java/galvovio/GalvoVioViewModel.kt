/*
 * Loads a favorites list through CommonRequestForLive and publishes the outcome in one of two
 * LiveData fields: the list on success, the message on error. Observers read both through the
 * getters, which return the mutable objects themselves.
 */
package galvovio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.live.common.lib.entity.GalvoVioList
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import callback.ResultCallback

class GalvoVioViewModel : ViewModel() {
    private val rankList = MutableLiveData<GalvoVioList>()
    private val errorMessage = MutableLiveData<String>()

    fun getRankList(): MutableLiveData<GalvoVioList> {
        return rankList
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun loadFavoriteList(params: Map<String, String>) {
        CommonRequestForLive.getFavoriteList(params, object : ResultCallback<GalvoVioList> {
            override fun onSuccess(result: GalvoVioList?) {
                // A null result is stored as it is. LiveData's setValue must run on the main
                // thread, so this relies on the callback being delivered there.
                getRankList().setValue(result)
            }

            override fun onError(code: Int, message: String?) {
                // The error code is dropped and only the message is published. rankList keeps its
                // previous value.
                getErrorMessage().setValue(message)
            }
        })
    }
}
