package satisfaction

import app.liveurl.LiveUrls
import callback.ResultCallback
import com.google.gson.Gson
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.biz.mode.data.SatisfactionInfo
import org.json.JSONObject

/**
 * The satisfaction survey check made when the user leaves a live room: it asks the server
 * (csflow/usercheck) whether this user is to get the H5 survey, and hands the answer on. A failed
 * or empty answer goes to the intercept callback, so the caller carries on without a survey.
 */
class SatisfactionFlow {

    private var enabled = true

    /** Whether the flow is switched on for its owner; LiveRoomExitManager sets it before the first show. */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun show(
        params: Map<String, Any>,
        onIntercept: (() -> Unit)?,
        onInfo: ((SatisfactionInfo) -> Unit)?,
        onError: ((Int, String?) -> Unit)?
    ) {
        val requestParams = HashMap<String, String>()
        for ((key, value) in params) {
            requestParams[key] = value.toString()
        }
        CommonRequestM.baseGetRequest(
            LiveUrls.sharedInstance().csflowUserCheckUrl(),
            requestParams,
            object : ResultCallback<SatisfactionInfo?> {
                override fun onSuccess(data: SatisfactionInfo?) {
                    if (data == null) {
                        onIntercept?.invoke()
                    } else {
                        onInfo?.invoke(data)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    onError?.invoke(code, message)
                    onIntercept?.invoke()
                }
            },
            CommonRequestM.ResponseParser { content ->
                val json = JSONObject(content)
                if (json.optInt("ret", -1) == 0 && json.has("data")) {
                    Gson().fromJson(json.optString("data"), SatisfactionInfo::class.java)
                } else {
                    null
                }
            }
        )
    }
}
