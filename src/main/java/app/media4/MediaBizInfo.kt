package app.media4

import app.log2.BaseModuleLogger

/**
 * Logger whose entries are tagged with the "MediaBiz" module name.
 */
object MediaBizInfo : BaseModuleLogger() {
    override val moduleName: String
        get() = "MediaBiz"
}
