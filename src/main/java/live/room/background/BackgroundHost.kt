/*
 * Lets the background component reach the view host: its container, any carried-in
 * RoomBackgroundView, the cover state and image loading.
 */
package live.room.background

import android.view.ViewGroup
import com.obratec.ting.android.live.host.view.RoomBackgroundView

interface BackgroundHost {
    val container: ViewGroup?

    val backgroundView: RoomBackgroundView?

    fun isCoverShowing(): Boolean

    fun setPlaceholderRes(res: Int)

    fun loadBackground(url: String?, withCover: Boolean, replaceRecommendBgImagePath: Boolean)

    fun onVideoStarted()
}
