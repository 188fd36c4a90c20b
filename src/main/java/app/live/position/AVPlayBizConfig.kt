/*
 * Singleton logger whose module name is fixed to "AVPlayBiz".
 */
package app.live.position

import app.log2.BaseXmLogger

object AVPlayBizConfig : BaseXmLogger() {
    override fun getModuleName(): String = "AVPlayBiz"
}
