/*
 * Declares a debug-only logger module for the chat list, with a minimize-message sub-module
 * config.
 */
package chat.list

import app.log2.BaseXmLogger

object ChatListBiz : BaseXmLogger() {

    override fun getModuleName(): String {
        return "ChatListBiz"
    }

    override val isDebugOnly: Boolean = true

    @JvmField
    val minimizeMsgConfig = BaseXmLogger.SubModuleConfig("ChatList_Minimize_Msg", false)

}
