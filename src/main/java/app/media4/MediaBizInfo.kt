package app.media4

import app.log2.BaseXmLogger

/**
 * Logger whose entries are tagged with the "MediaBiz" module name.
 */
object MediaBizInfo : BaseXmLogger() {
    override fun getModuleName(): String = "MediaBiz"

    /** This logger, under the name its callers use. */
    @JvmField
    val instance: MediaBizInfo = this
}
