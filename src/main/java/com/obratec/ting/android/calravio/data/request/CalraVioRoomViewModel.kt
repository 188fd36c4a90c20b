/*
 * Fetches a popup payload from the live request API and publishes it through one LiveData for the
 * UI to observe. Both fetch methods build a string parameter map and call a different endpoint.
 * Each posts any non-null result to popupAvatarInfoData. Null results are dropped and errors are
 * only logged, so observers receive nothing when a request fails.
 */
package com.obratec.ting.android.calravio.data.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.live.common.lib.entity.LiveSurprise
import app.liveurl.LiveRequestApi
import app.log2.Log2
import callback.ResultCallback

class CalraVioRoomViewModel : ViewModel() {
    /**
     * Both requests write here, so an observer cannot tell which call produced the latest value;
     * postValue lets the callbacks deliver from a background thread.
     */
    var popupAvatarInfoData = MutableLiveData<LiveSurprise>()

    fun getPopupAvatarInfo(playSource: Int, itemId: Int) {
        val params = HashMap<String, String>()
        params["playSource"] = playSource.toString()
        params["itemId"] = itemId.toString()
        LiveRequestApi.getLiveSurprise(params, object : ResultCallback<LiveSurprise> {
            override fun onSuccess(data: LiveSurprise?) {
                if (data == null) return
                popupAvatarInfoData.postValue(data)
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "getPopupAvatarInfo error:$code, $message")
            }
        })
    }

    fun getPopupForAdvertise(playSource: Int) {
        val params = HashMap<String, String>()
        // Only playSource is sent here; unlike getPopupAvatarInfo, no item id takes part in this
        // request.
        params["playSource"] = "$playSource"
        LiveRequestApi.getLiveSurpriseV2(params, object : ResultCallback<LiveSurprise> {
            override fun onSuccess(data: LiveSurprise?) {
                if (data == null) return
                popupAvatarInfoData.postValue(data)
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "getPopupForAdvertise error:$code, $message")
            }
        })
    }

    companion object {
        private const val TAG = "CalraVioRoomViewModel"
    }
}
