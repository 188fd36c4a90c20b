/*
 * Declares a mic controller that can also show, hide and refresh a subscribe panel, set preview
 * visibility, and report the subscribe item and subscribed state.
 */
package live.course.auth

import live.course.MicController

import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem

interface SubscribeView : MicController {
    fun hideSubscribe()
    fun showSubscribe()
    fun setPreviewVisibility(visibility: Int)
    fun refreshSubscribe()
    fun getSubscribeItem(): RoomSubscribeItem?
    fun isSubscribed(): Boolean

    /**
     * Whether the subscribe panel is on screen now.
     */
    fun isPanelShown(): Boolean
}
