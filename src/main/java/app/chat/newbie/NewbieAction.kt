/*
 * User intents for the newbie list screen: reload, retry, or greet the user shown at a list
 * position.
 */
package app.chat.newbie

import app.live.mvi.ViewAction
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem

sealed class NewbieAction : ViewAction {
    object Refresh : NewbieAction()
    object Retry : NewbieAction()
    data class SayHi(
        val position: Int,
        val newbieUser: NewbieUserItem
    ) : NewbieAction()
}
