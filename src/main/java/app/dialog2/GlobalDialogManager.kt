package app.dialog2

import android.net.Uri
import app.abtest.ConfigCenterImpl
import launch.ColdStartType

/**
 * Holds how and when the app was cold-started, so that global dialogs can stay back when the
 * start came from a link that opens its own page.
 */
class GlobalDialogManager private constructor() {

    private var appColdStartTime = 0L
    private var appColdStartType = ColdStartType.NONE
    private var appColdStartSchema: String? = null

    fun setAppColdStartTime(time: Long) {
        appColdStartTime = time
    }

    @JvmName("setAppColdStartType")
    internal fun setAppColdStartType(type: ColdStartType, schema: String?) {
        appColdStartType = type
        appColdStartSchema = schema
    }

    fun isOpen(): Boolean {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "global_dialog_open", false)
    }

    /** A start by a link (iting, deep link or api) that names a page holds the global dialogs back. */
    fun shouldIntercept(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        return !uri.host.isNullOrEmpty() || !uri.path.isNullOrEmpty()
    }

    companion object {
        private val INSTANCE by lazy { GlobalDialogManager() }

        @JvmStatic
        fun getInstance(): GlobalDialogManager = INSTANCE
    }
}
