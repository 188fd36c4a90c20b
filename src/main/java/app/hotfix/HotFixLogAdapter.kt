/*
 * Implements RFix's IRFixLog by forwarding each message to the app Logger under the fixed tag
 * "AcmeHotFixLog", ignoring the tag argument RFix supplies.
 */
package app.hotfix

import com.tencent.rfix.loader.log.IRFixLog
import com.obratec.ting.android.xmutil.Logger

class HotFixLogAdapter : IRFixLog {

    companion object {
        private const val TAG = "AcmeHotFixLog"
    }

    override fun v(s: String?, s1: String) {
        Logger.v(TAG, s1)
    }

    override fun d(s: String?, s1: String) {
        Logger.d(TAG, s1)
    }

    override fun i(s: String?, s1: String) {
        Logger.i(TAG, s1)
    }

    override fun w(s: String?, s1: String) {
        Logger.w(TAG, s1)
    }

    override fun e(s: String?, s1: String) {
        Logger.e(TAG, s1)
    }

    /**
     * This overload drops the throwable and logs only the message, while the e overload passes it
     * through.
     */
    override fun w(s: String?, s1: String, throwable: Throwable?) {
        Logger.w(TAG, s1)
    }

    override fun e(s: String?, s1: String?, throwable: Throwable?) {
        Logger.e(TAG, s1, throwable)
    }

}
