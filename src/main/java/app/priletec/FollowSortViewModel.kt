/*
 * Turns the follow-list sort by fan-club level on or off on the server and publishes each
 * confirmed change in sortResult, along with a toast for the new mode.
 */
package app.priletec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.stats2.ToastUtil
import callback.ResultCallback
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive

class FollowSortViewModel: ViewModel() {

    val sortEnabled = MutableLiveData<Boolean>()
    val sortResult = MutableLiveData<Boolean>()

    fun switchFollowSort(enable: Boolean) {
        // Skips the request when sortEnabled already equals enable; this class never writes
        // sortEnabled itself.
        if (sortEnabled.value == enable) {
            return
        }
        CommonRequestForLive.liveHomeFollowSortSwitch(enable, object : ResultCallback<Boolean> {
            override fun onSuccess(succ: Boolean?) {
                // Only an explicit true updates sortResult and shows a toast; false, null or an
                // error change nothing.
                if (succ == true) {
                    sortResult.setValue(enable)
                    if (enable) {
                        ToastUtil.showToast("已开启按粉丝团等级排序")
                    } else {
                        ToastUtil.showToast("已恢复默认排序")
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }
}
