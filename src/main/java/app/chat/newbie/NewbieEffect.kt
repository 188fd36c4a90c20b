/*
 * One-shot outcomes for the newbie screen: a toast message, or a greeting's success or failure,
 * each tagged with the list position concerned.
 */
package app.chat.newbie

import app.live.mvi.EditorAction
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem

sealed class NewbieEffect : EditorAction {
    data class ShowToast(val message: String) : NewbieEffect()
    data class SayHiSuccess(
        val position: Int,
        val newbieUser: NewbieUserItem
    ) : NewbieEffect()

    data class SayHiFailed(val position: Int, val message: String) : NewbieEffect()
}
