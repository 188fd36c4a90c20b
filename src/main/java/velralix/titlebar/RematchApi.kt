/*
 * Room actions the title bar delegates: popup eligibility query, rematch, close handling and
 * hang-up.
 */
package velralix.titlebar

import callback.ResultCallback
import com.obratec.live.velralix.model.Live1v1RematchPopup

interface RematchApi {
    fun requestRematchPopup(callback: ResultCallback<Live1v1RematchPopup>?)
    fun requestRematch(excludedAnchorId: Long)
    fun onCloseClicked()
    fun endCall()
}
