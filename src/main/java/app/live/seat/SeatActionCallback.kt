/*
 * Contract for showing a guide anchored on a seat view and for hiding it again.
 */
package app.live.seat

import android.view.View

interface SeatActionCallback {
    fun showGuide(seatView: View, chatAnchorId: Long, isLovePreside: Boolean)

    fun hideGuide()
}
