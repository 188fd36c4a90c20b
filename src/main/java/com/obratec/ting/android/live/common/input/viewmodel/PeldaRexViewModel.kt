/*
 * Loads bullet templates and splits them into three LiveData streams, one each for the ordinary,
 * fans and noble categories. getUserBulletTemplate builds the request parameters and runs a new
 * CommonRequestForLiveBullet. Every callback branch posts to all three streams, so each request
 * yields one value per stream. postValue lets the callback run off the main thread.
 */
package com.obratec.ting.android.live.common.input.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.live.common.input.model.LiveUserBulletBean
import com.obratec.ting.android.live.common.input.model.LiveUserBulletTemplateList
import com.obratec.ting.android.live.common.input.request.CommonRequestForLiveBullet
import com.obratec.ting.android.xmutil.Logger
import callback.ResultCallback
import app.util.arraymap.ArrayMap2

class PeldaRexViewModel : ViewModel() {
    companion object {
        const val TAG = "PeldaRexViewModel"
    }

    //普通
    private var _ordinaryBulletModel = MutableLiveData<LiveUserBulletTemplateList>()
    /**
     * Refers to the same object as the private field, so observers of this property see every
     * value posted to it.
     */
    val ordinaryBulletModel: MutableLiveData<LiveUserBulletTemplateList> = _ordinaryBulletModel

    //粉丝
    private var _fansBulletModel = MutableLiveData<LiveUserBulletTemplateList>()
    val fansBulletModel: MutableLiveData<LiveUserBulletTemplateList> = _fansBulletModel

    //贵族
    private var _nobleBulletModel = MutableLiveData<LiveUserBulletTemplateList>()
    val nobleBulletModel: MutableLiveData<LiveUserBulletTemplateList> = _nobleBulletModel

    fun getUserBulletTemplate(
        anchorId: String? = null,
        bizType: String? = null,
        roomId: String? = null
    ) {
        // Null arguments are sent as empty strings, so all three keys are always present.
        val params = ArrayMap2<String, String>()
        params["anchorId"] = anchorId ?: ""
        params["bizType"] = bizType ?: ""
        params["roomId"] = roomId ?: ""
        val request = CommonRequestForLiveBullet()
        request.getUserBulletTemplate(
            params,
            object : ResultCallback<Map<String, LiveUserBulletBean>> {
                override fun onError(code: Int, message: String?) {
                    Logger.d(TAG, "getUserBulletTemplate, errorCode = $code, errorMsg = $message")
                    // On error, each stream gets the error code with an empty bean. Observers tell
                    // failure apart by the non-zero code.
                    _ordinaryBulletModel.postValue(LiveUserBulletTemplateList(code, LiveUserBulletBean()))
                    _fansBulletModel.postValue(LiveUserBulletTemplateList(code, LiveUserBulletBean()))
                    _nobleBulletModel.postValue(LiveUserBulletTemplateList(code, LiveUserBulletBean()))
                }

                override fun onSuccess(data: Map<String, LiveUserBulletBean>?) {
                    // A missing category gives a null bean with code 0. For example, when the
                    // server's "ret" is non-zero the parser returns an empty map, so all three
                    // streams receive null beans.
                    data?.let {
                        _ordinaryBulletModel.postValue(
                            LiveUserBulletTemplateList(
                                0, data["ordinary"]
                            )
                        )
                        _fansBulletModel.postValue(
                            LiveUserBulletTemplateList(
                                0, data["fans"]
                            )
                        )
                        _nobleBulletModel.postValue(
                            LiveUserBulletTemplateList(
                                 0, data["noble"]
                            )
                        )
                    } ?: let {
                        // A null result, such as a blank body, gives empty beans rather than the
                        // null beans of the missing-key case above.
                        _ordinaryBulletModel.postValue(LiveUserBulletTemplateList(0, LiveUserBulletBean()))
                        _fansBulletModel.postValue(LiveUserBulletTemplateList(0, LiveUserBulletBean()))
                        _nobleBulletModel.postValue(LiveUserBulletTemplateList(0, LiveUserBulletBean()))

                    }
                }
            })
    }
}
