/*
 * Loads three pieces of data for starting a match: compliance text, qualifier entry info and rank
 * config. Each one is exposed through its own LiveData for observers. Each load method sends a
 * request through CommonRequestForLive and writes the result with `value`. LiveData only allows
 * that setter on the main thread, so these callbacks must arrive there. The calls are independent,
 * and their results can arrive in any order.
 */
package app.live.pk3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log2.Log2
import com.obratec.ting.android.calravio.data.model.pk.PrileTecRankConfig
import com.obratec.ting.android.calravio.data.model.pk.LiveQualifierEnterInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import callback.ResultCallback

class PrileTecStartMatchViewModel : ViewModel() {

    val complianceLiveData: MutableLiveData<String> = MutableLiveData<String>()
    val pkQualifierLiveData = MutableLiveData<LiveQualifierEnterInfo>()
    val pkRankConfigLiveData = MutableLiveData<PrileTecRankConfig>()

    fun loadComplianceContent(){
        CommonRequestForLive.getComplianceContent(object : ResultCallback<String?>{
            override fun onSuccess(`object`: String?) {
                // A successful response may still carry null, and that null is passed on to
                // observers as is.
                complianceLiveData.value = `object`
            }

            override fun onError(code: Int, message: String?) {
                // On failure the compliance text is only logged, so observers keep whatever value
                // was set before.
                Log2
                    .debug(TAG, "code: " + code + ", message: " + message)
            }

        })
    }



    fun loadPkQualifier(){
        CommonRequestForLive.getPkQualifier(object : ResultCallback<LiveQualifierEnterInfo> {

            override fun onSuccess(`object`: LiveQualifierEnterInfo?) {
                pkQualifierLiveData.value = `object`
            }

            override fun onError(code: Int, message: String?) {
                // On failure null is posted, so observers must treat null as "no qualifier info"
                // rather than wait.
                pkQualifierLiveData.value = null
                Log2
                    .debug(TAG, "code: " + code + ", message: " + message)
            }

        })
    }

    fun loadPkRankConfig(){
        CommonRequestForLive.getPkRankConfig(object : ResultCallback<PrileTecRankConfig> {

            override fun onSuccess(`object`: PrileTecRankConfig?) {
                pkRankConfigLiveData.value = `object`
            }

            override fun onError(code: Int, message: String?) {
                // As with the qualifier, a failure clears the rank config to null so that
                // observers see the failure.
                pkRankConfigLiveData.value = null
                Log2.debug(TAG, "getPkRankFlag code: $code, message: $message")
            }

        })
    }

    companion object {
        const val TAG = "PrileTecStartMatchViewModel"
    }
}
