/*
 * Adapts the login state and callbacks of UserInfoManager to the LoginApi interface. Each added
 * LoginListener is wrapped in a LoginCallbackAdapter, registered with the current UserInfoManager
 * instance, and stored in a map. removeListener later uses that map to find the same adapter and
 * unregister it. Login info events reach the listener as LoginResult values made by
 * newLoginResult.
 */
package app.bridge

import android.content.Context
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import account.LoginApi
import account.LoginListener
import account.LoginResult
import login.UserInfoManager
import app.chat.message.LoginCallback

class LoginStateBridge : LoginApi {
    /**
     * Keyed by the listener's hashCode(); a null listener maps to key 0.
     */
    private val listeners = mutableMapOf<Int, LoginCallback>()
    /**
     * Turns each loaded or updated login info callback into a LoginResult for the wrapped
     * listener, which may be null.
     */
    class LoginCallbackAdapter(
        private val listener: LoginListener?,
        private val bridge: LoginStateBridge
    ) : LoginCallback {
        override fun onLoginInfoLoaded(model: LoginInfoModelNew?) {
            listener?.onLoginLoaded(bridge.newLoginResult(model))
        }

        override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
            listener?.onLoginUpdated(bridge.newLoginResult(olderUser))
        }

    }

    private fun newLoginResult(it: LoginInfoModelNew?): LoginResult {
        return LoginResult()
    }

    override fun isLoggedIn(): Boolean {
        return UserInfoManager.isLoggedIn()
    }

    override fun removeListener(listener: LoginListener?) {
        super.removeListener(listener)
        // The adapter must be unregistered before its map entry is dropped, because the map holds
        // the only reference needed to find it.
        listeners[listener.hashCode()]?.let {
            UserInfoManager.getCurrentInstance().removeListener(it)
        }
        listeners.remove(listener.hashCode())
    }

    override fun addListener(listener: LoginListener?) {
        super.addListener(listener)
        // Registers with whichever instance is current at the time of adding; removal looks the
        // current instance up again.
        val p = UserInfoManager.getCurrentInstance()
        val callback = LoginCallbackAdapter(listener, this)
        listeners[listener.hashCode()] = callback
        p.addListener(callback)
    }

    override fun loginWithDefault(context: Context?) {
        UserInfoManager.loginWithDefault(context)
    }
}
