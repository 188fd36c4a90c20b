/*
 * Fetches birthday info through LiveRoomApi and posts it to LiveData, only while roomId still
 * matches the room that asked.
 */
package com.obratec.ting.android.live.host.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import live.request.LiveRoomApi
import callback.ResultCallback

class BirthDayViewModel: ViewModel() {

    var roomId: Long = 0L
    val mBirthDayLiveData = MutableLiveData<BirthDayInfo>()

    fun queryBirthDayInfo(anchorId: Long, targetRoomId: Long) {
        LiveRoomApi.getBirthDayInfo(anchorId, object : ResultCallback<BirthDayInfo>{
            override fun onSuccess(info: BirthDayInfo?) {
                info?.let {
                    // roomId is read when the callback runs, so a reply that arrives after roomId
                    // has changed is dropped.
                    if(roomId == targetRoomId){
                        // postValue allows the callback to run off the main thread.
                        mBirthDayLiveData.postValue(it)
                    }
                }
            }

            override fun onError(code: Int, message: String?) {}

        })
    }
}
