/*
 * Holds an optional Runnable meant to run once user login info has loaded. Construction registers
 * a PendingLoginListener with UserInfoManager's current instance. The first onLoginInfoLoaded runs
 * the action, clears it and unregisters the listener. clearPendingAction drops the action and flag
 * unless skipNextReset is set, in which case that call only resets the skip flag. getInstance
 * lazily builds one shared instance.
 */
package login

import app.chat.message.LoginCallback
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew

class PendingLoginAction {
    private var pendingAction: Runnable? = null
    private var actionPending = false

    /**
     * One-shot guard that the next clearPendingAction consumes instead of clearing.
     */
    private var skipNextReset = false

    /**
     * Built on first access during init, holding this instance, so the same listener object is
     * later removed.
     */
    private val listener: PendingLoginListener by lazy {
        PendingLoginListener(this)
    }

    init {
        registerListener()
    }

    private fun registerListener() {
        UserInfoManager.getCurrentInstance().addListener(listener)
    }

    private fun unregisterListener() {
        UserInfoManager.getCurrentInstance().removeListener(listener)
    }

    fun clearPendingAction() {
        if (skipNextReset) {
            skipNextReset = false
            return
        }
        pendingAction = null
        actionPending = false
    }

    fun isActionPending() = actionPending

    fun setSkipNextReset(value: Boolean) {
        skipNextReset = value
    }

    class PendingLoginListener(private val owner: PendingLoginAction) : LoginCallback {
        override fun onLoginInfoLoaded(model: LoginInfoModelNew) {
            // The listener unregisters right after this, so a later login on the same instance
            // runs nothing.
            owner.pendingAction?.run()
            owner.pendingAction = null
            owner.unregisterListener()
        }

        override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {

        }
    }

    companion object {
        private val lazyInstance: Lazy<PendingLoginAction> = lazy {
            initialized = true
            PendingLoginAction()
        }
        private var initialized = false

        @JvmStatic
        fun getInstance(): PendingLoginAction = lazyInstance.value
    }
}
