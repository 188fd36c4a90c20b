package joinlog

import app.log2.BaseXmLogger

/**
 * Log of the live home page's automatic room join: why a join ran or was skipped.
 */
object AutoJoinLog : BaseXmLogger() {
    override fun getModuleName(): String = "AutoJoinRoom"

    fun log(msg: String) {
        logWithModule(msg)
    }
}
