package live.course.header

import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment

/**
 * What the video live header asks of the course room it sits in: the room's play source and
 * chat visibility, leaving or going fullscreen, and opening the room's message, fans-club and
 * more-live views.
 */
interface CourseRoomComponent {

    fun onHeaderClick()

    fun showMessage(message: String)

    fun getPlaySource(): Int

    fun setAnchorUid(uid: Long)

    /**
     * @param playMode 1 leaves fullscreen for the normal layout
     */
    fun setPlayMode(playMode: Int)

    fun exitRoom()

    fun onLiveListLoaded()

    fun isChatHidden(): Boolean

    fun setChatHidden(hidden: Boolean)

    fun showFansClub()

    fun showMoreLiveDialog(position: Int, fromSlide: Boolean, recParam: MoreLiveDialogFragment.RecParam?)
}
