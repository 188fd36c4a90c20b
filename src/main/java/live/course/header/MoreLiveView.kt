/*
 * Adds more-live list refresh, chat and panel hiding, opening the more-live dialog at a position,
 * and message display to MicController.
 */
package live.course.header

import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment
import live.course.MicController

interface MoreLiveView : MicController {
    fun refreshLiveList()
    fun onLiveListLoaded()
    fun setChatHidden(hidden: Boolean)
    fun hidePanel()
    fun showMoreLive(position: Int, fromSlide: Boolean, recParam: MoreLiveDialogFragment.RecParam?)
    fun showMessage(message: String)
}
