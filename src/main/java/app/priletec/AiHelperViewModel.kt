/*
 * Keeps the anchor's AI helper info for observers. refreshAiStatus sets it to null when nobody is
 * logged in, and otherwise asks the server for it. An error also clears it.
 */
package app.priletec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiHelperInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import login.UserInfoManager

class AiHelperViewModel: ViewModel() {
    val aiInfo = MutableLiveData<LiveAnchorAiHelperInfo?>()

    fun refreshAiStatus() {
        if (!UserInfoManager.isLoggedIn()) {
            aiInfo.setValue(null)
            return
        }
        CommonRequestForLive.aiEnableStatus(object : ResultCallback<LiveAnchorAiHelperInfo> {
            override fun onSuccess(aiInfo: LiveAnchorAiHelperInfo?) {
                // A null success is ignored, so observers keep the last value they had.
                aiInfo?: return
                this@AiHelperViewModel.aiInfo.setValue(aiInfo)
            }

            override fun onError(code: Int, message: String?) {
                aiInfo.setValue(null)
            }
        })
    }

}
