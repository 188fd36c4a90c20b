/*
 * Stores the login info, fetches connection addresses through PubSubLoginClient and passes them to
 * connectToAddresses; every failure goes to the callback's onError inside runInScope.
 */
package pubsub

import android.app.Application
import pubsub.callback.ErrorSuccessCallback
import app.net.endpoints.NotifyCodes
import com.obratec.pubsubsdk.http.PubSubLoginClient
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.model.RtcLoginInfo
import app.codec.PubSubLogger

internal suspend fun PubSubService.loginTask(
    loginInfo: RtcLoginInfo,
    callback: ErrorSuccessCallback
) {
    // The logger is initialised only when the application context is an Application instance.
    if (loginInfo.context.applicationContext is Application) {
        PubSubLogger.init(loginInfo.context.applicationContext as Application)
    }
    logDebug("login:loginInfo=$loginInfo")
    this.loginInfo = loginInfo
    initClient()
    // The field is read again after initClient instead of reusing the parameter; a null value ends
    // the login with openCode.
    val currentLoginInfo = this.loginInfo
    if (currentLoginInfo == null) {
        runInScope {
            callback.onError(NotifyCodes.openCode, "LoginInfo is null")
        }
        return
    }
    val client = PubSubLoginClient.getOrCreate(currentLoginInfo.context)
    val result = client.getPubSubLoginInfo(
        currentLoginInfo.appId.toString(),
        currentLoginInfo.userId,
        currentLoginInfo.cookie
    )
    // Null response data or userId are passed on as null, and a result that is neither Success nor
    // Failure reports code 0.
    if (result is RequestResult.Success) {
        connectToAddresses(result.value?.data, result.value?.userId, callback)
    } else {
        runInScope {
            callback.onError(
                if (result is RequestResult.Failure) result.errCode else 0,
                if (result is RequestResult.Failure) result.errMsg else ""
            )
        }
    }
}
