package account

import android.content.Context

/**
 * The sign-in service a bundle asks services.AppServices for (app.bridge.LoginStateBridge serves
 * it over the host's UserInfoManager): whether a user is signed in, sign-in changes, and the
 * default sign-in page.
 */
interface LoginApi {

    fun isLoggedIn(): Boolean

    fun addListener(listener: LoginListener?) {
    }

    fun removeListener(listener: LoginListener?) {
    }

    fun loginWithDefault(context: Context?)
}
