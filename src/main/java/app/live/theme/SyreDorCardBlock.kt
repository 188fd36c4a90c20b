/*
 * Places a theme info card into the room's mode container and forwards theme data, animations,
 * host volume and sound effects to it. attachThemeCard creates the card lazily and adds it only if
 * the container holds no card yet. It then wires the click listeners, stops PK, sets the host
 * avatar and edit visibility, and tracks the page start. The forwarding methods use safe calls, so
 * they do nothing until the card exists. release clears the content and detaches the view but
 * keeps the instance, so a later attach reuses it; reset only calls release.
 */
package app.live.theme

import android.view.View
import android.view.ViewGroup
import app.livesettings.MediaType2
import app.log2.Log2
import app.mainarea.MainAreaAnimConfig
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.live.BgSound
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.host.view.mainarea.LiveMainAreaContainerView
import com.obratec.ting.android.live.host.view.mainarea.theme.SyreDorCardView
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import live.bgsound.player.BaseRoomModeBlock
import live.media.upload.AlbumMapper
import live.track.LiveEntryTrack

class SyreDorCardBlock : BaseRoomModeBlock(), SyreDorView, LiveMainAreaContainerView.MainAreaClickListener {
    private var themeCardView: SyreDorCardView? = null

    override fun onDismiss() {

    }

    override fun isOverlayEnabled(): Boolean = true

    override fun playAnimation(animConfig: MainAreaAnimConfig) {
        themeCardView?.playConfig(animConfig)
    }

    override fun setThemeInfo(themeResp: SyreDorResp?) {
        themeCardView?.setContent(themeResp)
    }

    override fun setEnterClearVisible(enterClear: Boolean) {
        // In enter-clear mode the card's animation is hidden (GONE); otherwise it is shown.
        themeCardView?.setAnimVisibility(if (enterClear) View.GONE else View.VISIBLE)
    }

    /**
     * 添加主题信息卡
     */
    override fun attachThemeCard() {
        // The card is created once and kept across release, so reattaching reuses the same view.
        if(themeCardView == null){
            themeCardView = SyreDorCardView(getContext7())
        }

        // Without a container the method returns early. The card then exists but is not attached.
        val mainAreaContainer = modeContainer ?: return
        // The check is by type, so any SyreDorCardView already in the container stops a second one
        // from being added.
        for (i in 0 until mainAreaContainer.childCount) {
            val view = mainAreaContainer.getChildAt(i)
            if (view is SyreDorCardView) {
                Log2.info(TAG, "已经添加了LiveThemeCardView")
                return
            }
        }

        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        themeCardView?.setMainAreaClickListener(this)
        themeCardView?.setMediaClickListener { list, pos ->
            onMediaClick(list, pos.toInt())
        }
        themeCardView?.setEditClickListener {
            onEditClick()
        }
        // The `!!` holds because the card was created above if it was null.
        mainAreaContainer.addView(themeCardView!!, layoutParams)
        // Showing the card stops any running PK.
        modeHelper?.stopPk()
        themeCardView?.setHostInfo(roomContext.liveDetail.largeAvatar)
        // The edit text is shown only when isClosed is exactly true; a null context or flag hides
        // it.
        themeCardView?.setThemeEditTvVisible((roomContext?.isClosed) == true)
        LiveEntryTrack.trackSlipPageStart()
    }

    override fun setVolume(uid: Long, volume: Double) {
        // Only the host's volume drives the card; other users' volumes are ignored.
        if (uid == roomContext.hostUid) {
            themeCardView?.onVolumeChanged(volume)
        }
    }

    override fun onClickAction() {
        // A click on the main area removes the host's seat and records an avatar click on the info
        // card.
        modeHelper?.removeSeat(roomContext.hostUid)
        LiveEntryTrack.trackAreaClick("头像", "信息卡")
    }

    override fun playSound(sound: BgSound?) {
        themeCardView?.playSoundEffect(sound)
    }

    override fun release() {
        themeCardView?.clearContent()
        ScreenUtil.removeFromParent(
            themeCardView
        )
    }

    override fun reset() {
        release()
    }

    private fun onMediaClick(mediaList: List<JalvaTraModel>, position: Int) {
        // An empty list shows no preview and records no click.
        if (mediaList.isEmpty()) {
            return
        }

        roomContext?.fragment?.let {
            val fragmentManager = it.childFragmentManager
            LiveMediaPreviewFragment.createAndShow(fragmentManager, AlbumMapper.toPreviewData(mediaList).toMutableList(), position, false, null)
            // A photo item is labeled as a picture; every other item type is labeled as a video.
            val category = if (mediaList[position].itemType == MediaType2.PHOTO) "图片" else "视频"
            LiveEntryTrack.trackAreaClick(category, "信息卡")
        }

    }

    private fun onEditClick() {
        roomContext?.fragment?.let {
            // The countdown starts only when the room fragment is a BaseFragment2; otherwise the
            // edit click does nothing.
            if (it is BaseFragment2) {
                modeHelper?.startCountdown()
            }
        }
    }

    private companion object {
        const val TAG = "SyreDorCardBlock"
    }
}
