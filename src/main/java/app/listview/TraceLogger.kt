package app.listview

import com.obratec.ting.android.xmutil.Logger

/**
 * Trace log of the live pages (list lifecycles, animations, cards): debug lines under one tag.
 * Java reaches it as TraceLogger.Default, Kotlin also as TraceLogger.Instance.
 */
class TraceLogger private constructor() {

    companion object Default {
        private const val TAG = "LiveTrace"

        val Instance: Default
            get() = this

        @JvmStatic
        fun log(msg: String?) {
            Logger.i(TAG, msg)
        }

        @JvmStatic
        fun log(tag: String?, msg: String?) {
            Logger.i(TAG, "$tag $msg")
        }

        @JvmStatic
        fun logWithTag(tag: String?, msg: String?) {
            log(tag, msg)
        }
    }
}
