/*
 * Sends the invite-code, login-popup and follow-list requests through CommonRequestM, with URLs
 * taken from ServerUrlConfig, and delivers results to the caller's ResultCallback. The invite-code
 * and follow-list calls pass a lambda that parses the response JSON into the callback's type.
 * Login popups instead pass a Gson TypeToken that describes a list of LoginPopupDisplayInfo.
 */
package user.relation

import com.google.gson.reflect.TypeToken
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.model.anchor.Anchor
import com.obratec.ting.android.host.model.base.ListModeBase
import com.obratec.ting.android.host.model.dialog.LoginPopupDisplayInfo
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import callback.ResultCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 邀请码、登录弹窗及关注列表相关网络请求仓库
 */
object InviteCodeRepository {

    // 解析返回消息
    @Throws(JSONException::class)
    private fun parseInviteMessage(json: String): String? {
        val jsonObject = JSONObject(json)
        // Returns null when the msg key is absent; otherwise it returns msg's value, with a fixed
        // success text as the fallback.
        return if (jsonObject.has("msg")) {
            jsonObject.optString("msg", "邀请码绑定成功")
        } else {
            null
        }
    }

    @Throws(JSONException::class)
    private fun parseAnchorList(json: String): ListModeBase<Anchor?> {
        return ListModeBase<Anchor?>(json, Anchor::class.java, "list")
    }

    fun consumeInviteCode(inviteCode: String, resultCallback: ResultCallback<String>) {
        val url = ServerUrlConfig.getInstanse().consumeInviteCodeUrl
        val params = mapOf(
            Pair("inviteCode", inviteCode)
        )
        CommonRequestM.basePostRequest(url, params, resultCallback) { json ->
            parseInviteMessage(json)
        }
    }

    fun loadLoginPopups(resultCallback: ResultCallback<List<LoginPopupDisplayInfo>>) {
        val url = ServerUrlConfig.getInstanse().loginPopupDisplayUrl
        val params = HashMap<String, String>()
        CommonRequestM.getData(
            url,
            params,
            LoginPopupListType().type,
            resultCallback
        )
    }

    /**
     * Subclassing TypeToken keeps the generic List<LoginPopupDisplayInfo> type available at
     * runtime for parsing.
     */
    private class LoginPopupListType : TypeToken<List<LoginPopupDisplayInfo>>()

    fun loadFollowList(
        params: Map<String, String>,
        resultCallback: ResultCallback<ListModeBase<Anchor?>>,
        mode: Int
    ) {
        /**
         * Mode 0 selects the myFollowing URL; any other value, such as 1, selects myFans.
         */
        val api =
            if (mode == 0) ServerUrlConfig.getInstanse().myFollowing else ServerUrlConfig.getInstanse().myFans
        CommonRequestM.baseGetRequest(api, params, resultCallback) { json ->
            parseAnchorList(json)
        }
    }
}
