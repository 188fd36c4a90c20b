/*
 * Holds the PK buff and prop info for the screen to observe. loadPkBuffAndPropInfo sends a
 * no-cache request. Any non-null result is posted into the LiveData returned by getPkBuffInfo. An
 * error only shows a failure toast.
 */
package pk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import callback.ResultCallback

class PkBuffViewModel : ViewModel() {
    private val pkBuffInfo = MutableLiveData<PkBuffAndPropInfo?>()

    fun getPkBuffInfo(): MutableLiveData<PkBuffAndPropInfo?> {
        return pkBuffInfo
    }

    fun loadPkBuffAndPropInfo() {
        val map = LiveCommonUtils2.createNoCacheParams()
        CommonRequestForLive.getPkBuffedAndPropInfo(map, object : ResultCallback<PkBuffAndPropInfo?> {
            override fun onSuccess(pkBuffAndPropInfo: PkBuffAndPropInfo?) {
                // A null success result is dropped, so observers keep the last posted value
                // instead of receiving null.
                if (pkBuffAndPropInfo == null) {
                    return
                }
                // postValue, unlike setValue, may be called from any thread, so this works
                // whichever thread runs the callback.
                pkBuffInfo.postValue(pkBuffAndPropInfo)
            }

            override fun onError(code: Int, message: String) {
                ToastUtil.showFailToast("getPkBuffedAndPropInfo:" + message)
            }
        })
    }
}
