/*
 * Defines the closed set of states the editor screen can emit. The sealed base also implements
 * EditorAction, so every state can be used as an action. States without data are singletons
 * compared by identity, while states that carry data are data classes compared by content.
 */
package app.syredor

import app.live.mvi.EditorAction
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel

sealed class EditorState: EditorAction {

    object Reset: EditorState()

    object Idle: EditorState()

    object Cancel: EditorState()

    data class LoadTemplateSuccess(val templateContent: String): EditorState()
    /**
     * mediaList defaults to empty, so a success that carries only text needs no media argument.
     */
    data class LoadAnnouncementSuccess(val content: String, val mediaList: List<JalvaTraModel> = emptyList()): EditorState()
    data class SaveThemeError(val failedUrls: List<String>): EditorState()
    data class RollbackThemeSwitch(val checked: Boolean): EditorState()
    data class Error(val message: String): EditorState()
    /**
     * The equals, hashCode and toString methods all read the lateinit message, so calling any of
     * them before message is set throws.
     */
    class ShowToast protected constructor(): EditorState() {
        lateinit var message: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowToast) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "ShowToast(message=$message)"
        }

    }

    object Dismiss: EditorState()

    object ShowLoading: EditorState()

    object HideLoading: EditorState()

    object SaveSuccess: EditorState()

    object ShowError: EditorState()

    object ShowContent: EditorState()

    object QueryAreaConfigSuccess: EditorState()

    object QueryThemeStatusSuccess: EditorState()

    /**
     * The PGC theme switch was accepted; data is the server's reply.
     */
    data class UpdateAutoBroadcast(val data: String): EditorState()

    data class OnShowInputBoxWindow(val show: Boolean): EditorState()

    object Close: EditorState()

}
