/*
 * Holds the ordinary audience list of a live room: queryNormalUserList asks CommonRequestForLive
 * for it, and the callback posts each non-null result into mNormalListData for observers.
 */
package com.obratec.ting.android.calravio.data.model.anchor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.obratec.ting.android.calravio.data.request.CommonRequestForLive

import callback.ResultCallback

/**
 * 普通观众列表
 */
class MicNormalUserViewModel : ViewModel() {
    val mNormalListData = MutableLiveData<List<QuataTixUserInfo>>()
    fun queryNormalUserList(appId: Int, roomId: Long, liveId: Long) {
        CommonRequestForLive.queryNormalAudienceList(appId, roomId, liveId,
            object : ResultCallback<List<QuataTixUserInfo>> {
                override fun onSuccess(list: List<QuataTixUserInfo>?) {
                    // A null list leaves the last posted value unchanged; postValue can be called
                    // off the main thread.
                    list?.let { mNormalListData.postValue(it) }
                }

                override fun onError(code: Int, message: String?) {
                }
            })
    }
}
