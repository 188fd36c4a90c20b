/*
 * Persists one login auth record (a LogoutModel) as JSON in the default MMKV store under a single
 * key, and keeps the last saved model in memory. loadAuthCode reads and parses the stored JSON. If
 * the last server check was under 10 seconds ago it returns the parsed model directly; otherwise
 * it asks LoginRequest.getAuthInfo to validate the authCode, and AuthInfoCallback handles the
 * answer. A valid answer stamps lastAuthCheckTime, copies avatar and nickname into the model and
 * saves it again; an invalid one clears both the stored JSON and the in-memory copy. Errors raised
 * here use code 604, while server request errors pass their own code through.
 */
package login

import app.storage2.MmkvUtil
import app.login3.LoginCallback
import app.util3.JsonParseTask
import com.obratec.ting.android.host.util.common.ToJsonTask
import com.obratec.ting.android.loginservice.LoginManager
import com.obratec.ting.android.loginservice.LoginRequest
import com.obratec.ting.android.loginservice.model.LogoutModel
import com.obratec.ting.android.loginservice.model.SimpleAuthInfo
import com.obratec.ting.android.xmutil.Logger
import callback.ResultCallback

/**
 *@description: 免密登录工具类
 */
object FreePasswordManager {

    /**
     * Set by saveAuthCode and cleared by removeAuthCode; only needOpenFreePasswordPage reads it,
     * so that check can report true before the asynchronous JSON write has finished.
     */
    private var authInfo: LogoutModel? = null
    /**
     * Epoch milliseconds of the last successful server validation; the initial 0 makes the elapsed
     * time huge, so the first loadAuthCode always sends a request.
     */
    private var lastAuthCheckTime: Long = 0

    @JvmStatic
    fun loadAuthCode(callback: ResultCallback<LogoutModel>?) {
        // The empty-string default sends both a missing key and an empty stored value to the same
        // 604 branch.
        val json = MmkvUtil.getDefaultStore().getString("key_login_auth_data", "")
        if (json.isNullOrEmpty()) {
            callback?.onError(604, "不存在authCode")
            return
        }

        val jsonParseTask = JsonParseTask<LogoutModel>()
        jsonParseTask.parseJson(json, LogoutModel::class.java, object : JsonParseTask.ResultCallback<LogoutModel> {
            override fun onSuccess(result: LogoutModel?) {
                if (result == null) {
                    callback?.onError(604, "解析数据失败")
                } else {
                    // Example: validated at 1,000,000 ms and loaded at 1,004,000 gives 4,000 <
                    // 10,000, so the parsed model is returned without a request; a load at
                    // 1,012,000 validates again.
                    if (System.currentTimeMillis() - lastAuthCheckTime < 10000) {
                        callback?.onSuccess(result)
                    } else {
                        // 过了10s之后，调用接口验证一下
                        val map = mapOf("authCode" to result.authCode)
                        // The callback holds the parsed model so a valid answer can update and
                        // save that same object.
                        LoginRequest.getAuthInfo(LoginManager.getInstance().config, map, AuthInfoCallback(result, callback))
                    }
                }
            }

            override fun onError(e: Exception) {
                // JSON that fails to parse is removed, so the next load stops at the empty-key
                // check instead of parsing it again.
                removeAuthCode()
                callback?.onError(604, "解析数据异常")
            }
        })
    }

    @JvmStatic
    fun needOpenFreePasswordPage(): Boolean {
        val needConfig: Boolean
        // True whenever the key exists, even with an empty value that loadAuthCode would reject,
        // or when a model was saved in this process.
        needConfig = (MmkvUtil.getDefaultStore().contains("key_login_auth_data")
                || null != authInfo)
        Logger.log("FreePasswordManager : needOpenFreePasswordPage = $needConfig   ab=true")
        return needConfig
    }

    @JvmStatic
    fun removeAuthCode() {
        authInfo = null
        Logger.log("FreePasswordManager : removeAuthCode")
        MmkvUtil.getDefaultStore().remove("key_login_auth_data")
    }

    @JvmStatic
    fun saveAuthCode(auth: LogoutModel) {

        // Assigned synchronously, before the asynchronous serialization below, so the in-memory
        // state is current as soon as this returns.
        this.authInfo = auth

        ToJsonTask.toJsonAsync(auth, object : ToJsonTask.JsonResultCallback {
            override fun onResult(result: String?) {
                Logger.log("FreePasswordManager : saveAuthCode $result")
                // Runs when serialization completes, which can be after saveAuthCode has returned.
                MmkvUtil.getDefaultStore().putString("key_login_auth_data", result)
            }
        })
    }

    fun getLastAuthCheckTime(): Long {
        return lastAuthCheckTime
    }

    fun setLastAuthCheckTime(lastAuthCheckTime: Long) {
        this.lastAuthCheckTime = lastAuthCheckTime
    }

    /**
     * Turns the server's answer about a stored model into a result: ret 0 refreshes and saves the
     * model again, ret -1 discards it.
     */
    class AuthInfoCallback(private val model: LogoutModel, private val callback: ResultCallback<LogoutModel>?) : LoginCallback<SimpleAuthInfo> {
        override fun onSuccess(info: SimpleAuthInfo?) {
            // A null info, or a ret other than 0 or -1, reports an error and keeps the stored code.
            if (null != info && info.ret == 0) {//有效
                // Stamping before saving means loadAuthCode calls within the next 10 seconds skip
                // the request.
                setLastAuthCheckTime(System.currentTimeMillis())
                model.avatar = info.avatar
                model.nickname = info.nickname
                saveAuthCode(model)
                callback?.onSuccess(model)
            } else if (null != info && info.ret == -1) {//登录失效
                removeAuthCode()
                callback?.onError(604, "authCode失效了")
            } else {
                callback?.onError(604, "接口请求失败")
            }
        }

        override fun onError(code: Int, message: String?) {

            // Only code -1 clears the stored record; any other failure keeps it and leaves
            // lastAuthCheckTime unchanged, so the next load validates again.
            if (code == -1) {//需要重新授权了
                removeAuthCode()
            }

            // A null message is replaced with a default text so the callback always receives one.
            callback?.onError(code, message ?: "接口请求失败")
        }
    }
}
