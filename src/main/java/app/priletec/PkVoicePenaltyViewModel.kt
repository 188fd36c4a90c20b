/*
 * Fetches the voice penalty info for one anchor and publishes it in penaltyInfo. A null success
 * and an error both leave penaltyInfo null, so observers cannot tell a missing result from a
 * failed request.
 */
package app.priletec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log2.Log2
import callback.ResultCallback
import com.obratec.ting.android.calravio.data.model.pk.LiveVoicePenaltyInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive

class PkVoicePenaltyViewModel: ViewModel() {

    val penaltyInfo = MutableLiveData<LiveVoicePenaltyInfo?>()

    fun loadPkVoicePenalty(anchorId: Long) {
        val reqData = HashMap<String, String>()
        // The id is sent as its decimal string; for example, 1024 becomes "1024".
        reqData["anchorId"] = anchorId.toString()

        CommonRequestForLive.getPkVoicePenalty(
            reqData,
            object : ResultCallback<LiveVoicePenaltyInfo> {
                override fun onSuccess(info: LiveVoicePenaltyInfo?) {
                    penaltyInfo.setValue(info)
                }

                override fun onError(code: Int, message: String?) {
                    penaltyInfo.setValue(null)
                    Log2.debug(TAG, "code: $code, message: $message")
                }
            }
        )

    }

    companion object {
        private val TAG = "PrileTecVoicePenaltyViewModel"
    }
}
