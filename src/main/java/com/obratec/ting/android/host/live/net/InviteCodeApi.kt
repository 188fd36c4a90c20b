package com.obratec.ting.android.host.live.net

import callback.ResultCallback
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import org.json.JSONObject

/**
 * Binds an invite code to the signed-in user: a POST of the code to
 * [ServerUrlConfig.getConsumeInviteCodeUrl]; the callback gets the server's message ("msg"),
 * or the request's error code and message.
 */
object InviteCodeApi {

    /** This object, under the name the dialog's Kotlin callers use. */
    @JvmField
    val instance: InviteCodeApi = this

    @JvmStatic
    fun consumeInviteCode(code: String, callback: ResultCallback<String>) {
        val params = HashMap<String, String>()
        params["inviteCode"] = code
        CommonRequestM.basePostRequest(ServerUrlConfig.getInstanse().consumeInviteCodeUrl, params, callback) { content ->
            JSONObject(content).optString("msg")
        }
    }

    /** The same request as [consumeInviteCode]. */
    fun bind(code: String, callback: ResultCallback<String>) {
        consumeInviteCode(code, callback)
    }
}
