/*
 * Declares what a live room screen exposes beyond MicController, redeclaring its refreshRoom:
 * fullscreen, loading and live state checks, panel and entrance toggles, and closing.
 */
package app.ixbevex

import live.course.MicController

interface LiveRoomView : MicController {

    fun isFullScreen(): Boolean

    fun updateSeatState(isAnchor: Boolean, roomId: Long, anchorId: Long)

    fun showPanel()

    fun hidePanel2()

    fun isLoading(): Boolean

    override fun refreshRoom()

    fun onBack()

    fun dismissDialog()

    fun isLive(): Boolean

    fun startLive()

    fun showEntrance()

    fun hideEntrance()

    fun showRank()

    fun close()
}
