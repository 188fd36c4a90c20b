/*
 * Fetches game control config and exposes it as LiveData for the fragment that observes it.
 * loadGameConfig starts a request, and on success the list is posted, so observers receive it on
 * the main thread. Errors are only logged and leave the previous value in place, so no update
 * reaches observers.
 */
package live.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import callback.ResultCallback
import com.obratec.ting.android.calravio.data.model.LiveGameControlModel
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import app.log2.Log2

class LiveGameViewModel : ViewModel() {
    private val gameConfigData = MutableLiveData<List<LiveGameControlModel>>()

    fun getGameConfigData(): MutableLiveData<List<LiveGameControlModel>> = gameConfigData

    fun loadGameConfig() {
        CommonRequestForLive.loadGameConfig(object : ResultCallback<List<LiveGameControlModel>> {
            override fun onSuccess(data: List<LiveGameControlModel>?) {
                getGameConfigData().postValue(data)
            }

            override fun onError(code: Int, message: String?) {
                Log2.warn(TAG, "load game config error: $code, $message")
            }
        })
    }

    companion object {
        private const val TAG = "LiveGameViewModel"
    }
}
